/*
 * Wraps a reference's id and text together with a Context; only the text is read back, through
 * GetReference.
 */
package ir.lanveto.sheida.classes;

import android.content.Context;

public class Reference {

	
	private Context context;
	
	int _id;
	String Text;
	
	
	
	public Reference(int _id,String Text,Context current)
	{
		this._id=_id;
		this.Text=Text;
		this.context=current;
	}
	
	public String GetReference()
	{
		return Text;
	}
	
}
