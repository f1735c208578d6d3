/*
 * Holds a page's id, title, parent id and order, with its sections set afterwards through
 * setSections; getContentWithoutRef joins their text into one string.
 */
package ir.lanveto.sheida.classes;

import java.util.ArrayList;

public class Page {
	
	int _id;
	String title;
	int parent_id;
	int _order;
	ArrayList<Section> sections;
	public Page(int id,String title,int parent,int order)
	{
		_id=id;
		this.title=title;
		this.parent_id=parent;
		this._order=order;
		
	}
	
		public String getTitle()
		{
			return title;
		}
		public int getParentId()
		{
			return parent_id;
		}
		public int getId()
		{
			return _id;
		}
		public int getOrder()
		{
			return _order;
		}
		public ArrayList<Section>getSections()
		{
			return sections;
		}
		public void setSections(ArrayList<Section> sections)
		{
			this.sections=sections;
		}
		public String getContentWithoutRef()
		{
			String Content="";
			// Sections stays null until setSections runs, so calling this first throws
			// NullPointerException; bodies are appended in list order with no separator.
			for(int i=0;i<sections.size();i++)
			{
				Content=Content+sections.get(i).getContent();
			}
			
			return Content;
		}
	
}
