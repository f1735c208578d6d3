package ir.lanveto.sheida.classes;

import java.util.ArrayList;

public class Section {

	/**
	 * The string form and the reference list are set separately and never synced. Both stay null
	 * until their setters run.
	 */
	String referenceses_String;
	private int _id;
	private String content;
	private ArrayList<Reference> referenceses;

	public Section(int id, String content) {
		_id = id;
		this.content = content;

	}

	public ArrayList<Reference> getReferences() {
		return referenceses;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return _id;
	}

	public void setReferences(ArrayList<Reference> referenceses) {
		this.referenceses = referenceses;
	}

	public void setReferenceses_String(String references) {
		referenceses_String = references;
	}

	public String getReferenceses_String() {
		return referenceses_String;
	}
}
