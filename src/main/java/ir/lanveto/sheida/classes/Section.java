/*
 * Holds a section's id and content, plus a list of Reference objects and a separate references
 * string, both null until their setters run.
 */
package ir.lanveto.sheida.classes;

import java.util.ArrayList;

public class Section {

	String referencesString;
	private int _id;
	private String content;
	private ArrayList<Reference> references;

	public Section(int id, String content) {
		_id = id;
		this.content = content;

	}

	public ArrayList<Reference> getReferences() {
		return references;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return _id;
	}

	public void setReferences(ArrayList<Reference> references) {
		this.references = references;
	}

	public void setReferencesString(String references) {
		referencesString = references;
	}

	public String getReferencesString() {
		return referencesString;
	}
}
