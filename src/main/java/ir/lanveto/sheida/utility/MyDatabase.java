/*
 * Reads and updates a SQLite database of pages, translated titles, sections, references and
 * favorites, which ships as an asset and is opened through SQLiteAssetHelper. Each method gets the
 * helper's database, runs a query built from its arguments, and reads the cursor into plain values
 * or Page, Section and Reference objects. It closes the cursor before moving on. Page lists come
 * from Pages joined with Pages_trans for one language id. getPages and getAllPages then give each
 * page its sections and, for language id 1 only, give each section its references and a joined
 * reference string. Favorites are stored as page ids in the Favorite table.
 */
package ir.lanveto.sheida.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.lanveto.sheida.classes.Page;
import ir.lanveto.sheida.classes.Reference;
import ir.lanveto.sheida.classes.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDatabase extends SQLiteAssetHelper{
    /**
     * SQLiteAssetHelper uses this database name and schema version when it copies the database out
     * of the app's assets and opens it.
     */
    private static final String DATABASE_NAME = "sheid23";
    private static final int DATABASE_VERSION = 2;
    /**
     * Used only when building each Reference in getPages and getAllPages.
     */
    private Context context;

    public MyDatabase(Context context)
    {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.context=context;
    }
    /**
     * Returns true when at least one Favorite row has this page_id. The cursor is closed on both
     * branches before the result is returned.
     */
    public boolean isfavorite(int pageid)
    {
        boolean check=false;
        String query="select * from [Favorite] where [page_id]="+pageid;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            cursor.close();
            check= true;
        }
        else
        {
            cursor.close();
            check= false;
        }
        return check;
    }
    /**
     * Maps each top-level page id (Parent_id 0) to its 1-based position in the order the cursor
     * returns rows. For example, ids 5 then 9 give {5=1, 9=2}.
     */
    public Map<Integer,Integer> getMainPageIds()
    {
        String query="select _id from Pages where [Parent_id]=0";
        Map<Integer,Integer> myMap=new HashMap<Integer,Integer>();
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        int i=1;
        if(cursor.moveToFirst())
        {
            do{
                int index=Integer.parseInt(cursor.getString(0));
                myMap.put(index,i);
                i++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return myMap;

    }
    /**
     * Lists favorite pages with their titles in one language. The inner select joins Pages with
     * Pages_trans for that language, and the outer join keeps only ids that appear in Favorite. A
     * favorite without a title in that language is left out, and a page listed twice in Favorite
     * appears twice.
     */
    public List<Page> getFavoriteList(int lang_Id)
    {
        //get pages listed in the Favorite table
        String query="";
        query="select * from (select [Pages].[_id],[Pages_trans].[Title],[Pages].[Parent_id],[Pages].[order] from [Pages] join [Pages_trans]\n" +
                "on [Pages].[_id]==[Pages_trans].[Page_Id]\n" +
                "where [Lang_iso_Id]="+lang_Id+")\n" +
                "as Pages\n" +
                "join [Favorite]\n" +
                "on [Pages].[_id]==[Favorite].[page_id]";
        List<Page> pages=new ArrayList<>();
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if (cursor.moveToFirst()){
            do {
                // Columns are read by position as _id, Title, Parent_id, order, in the order of
                // the inner select list.
                Page page=new Page(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),
                        Integer.parseInt(cursor.getString(3)));
                pages.add(page);
            }while (cursor.moveToNext());
        }
        cursor.close();
       return pages;
    }
    /**
     * Adds a Favorite row holding the page id, which isfavorite and getFavoriteList then report.
     */
    public void insertToFavorite(int pageid)
    {

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("page_id",pageid);
        db.insert("Favorite",null,cv);
    }
    /**
     * Deletes every Favorite row for the page id. Returns true if at least one row was removed and
     * false when the page was not a favorite.
     */
    public  boolean   removeFromFavorite(int pageid)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        if( db.delete("Favorite", "page_id="+pageid, null) > 0){
            return  true;
        }
        else {return  false;}
    }
    /**
     * Looks up the Lang_iso row whose lang_title equals the given code, which is bound as a query
     * argument. Returns the first match's _id, the lang_id the other methods take, or -1 when no
     * row matches.
     */
    public int getLang_id(String lang_iso){
        String query="select _id from [Lang_iso] where [lang_title]=?";
        String result=null;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(lang_iso)});
        if(cursor.moveToFirst())
        {
            result=cursor.getString(0);
            cursor.close();
        return  Integer.parseInt(result);
        }
        cursor.close();
        return -1;
    }
    /**
     * Returns the _id of the first page whose key column equals the bound key, or -1 when no page
     * matches.
     */
    public  int getPageId(String key)
    {
        int res=-1;
        String query="select _id from Pages where [key]==?";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(key)});
        if(cursor.moveToFirst())
        {
            res=Integer.parseInt(cursor.getString(0));
            cursor.close();
            return res;
        }
        cursor.close();
        return res;
    }
    /**
     * Resolves a section id to its page. For language id 2, the id comes back unchanged, because
     * the language-2 queries join Sections_Trans.Section_id to Pages._id, so section ids are page
     * ids. Otherwise it returns the first Pages_Sections row's Page_Id, or -1 if the section has
     * no row.
     */
    public int getSectionPageId(int sectionId,int lang_id){
        int id = 0;
        if(lang_id!=2) {
            String query = "select Page_Id from [Pages_Sections] where [Section_Id]=" + sectionId;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            if(cursor.moveToFirst()) {
                String result = cursor.getString(0);
                id = Integer.parseInt(result);
                cursor.close();
            }else{
                cursor.close();
                    return -1;

            }

        }else{
            id = sectionId;
        }
        return id;
    }
    /**
     * Searches section contents in one language for a substring. Only language ids 1 and 2 build a
     * query. Id 1 joins Sections to Sections_Trans, and id 2 joins Sections_Trans to Pages, since
     * in that language section ids equal page ids.
     */
    public  List<Section> getSections(String expression,int lang_id){
        String query=null;

        List<Section> sections=new ArrayList<>();
        if(lang_id==1) {
            query = "select Sections_Trans.[Section_id],Sections_Trans.[Content] from [Sections] \n" +
                    "JOIN [Sections_Trans]\n" +
                    "on [Sections].[_id]==[Sections_Trans].[Section_id]\n" +
                    "where  [Sections_Trans].[Lang_iso_Id]=" + lang_id + " and [Sections_Trans].[Content] like ?";
        }
        if(lang_id==2)
        {
            query="select  [Sections_Trans].[Section_id], [Sections_Trans].[Content] from [Sections_Trans]\n" +
                    "JOIN [Pages]\n" +
                    "on [Pages].[_id]==[Sections_Trans].[Section_id]\n" +
                    "where  [Sections_Trans].[Lang_iso_Id]="+lang_id+" and [Sections_Trans].[Content] like ?";

        }

        SQLiteDatabase db=this.getReadableDatabase();
        // The expression is wrapped in % wildcards, so "ab" matches any content containing ab.
        // SQLite's LIKE ignores case only for ASCII letters.
        Cursor cursor=db.rawQuery(query,new String[]{"%" + expression + "%"});

        if (cursor.moveToFirst()){
            do {
                int id=Integer.parseInt(cursor.getString(0));
                String content=cursor.getString(1);
                Section section=new Section(id,content);
                sections.add(section);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sections;
    }
    /**
     * Returns just the titles of top-level pages (Parent_id 0) in the given language, in the
     * cursor's row order.
     */
    public  ArrayList<String> getMainPagesTitle(int lang_id){
        ArrayList<String> titles=new ArrayList<>();
        String query="Select [Pages_trans].[Title] from [Pages] JOIN [Pages_trans]\n" +
                "on [Pages].[_id]=[Pages_trans].[Page_Id]\n" +
                " where [Parent_id]==0 and [Lang_iso_Id]="+lang_id;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if (cursor.moveToFirst()){
            do {
                String title=cursor.getString(0);
                titles.add(title);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return titles;


    }
    /**
     * Returns the child pages of parentId in one language. Because of the Parent_id != 0 test, a
     * parentId of 0 gives an empty list, since both conditions cannot hold at once.
     */
    public List<Page> getSubPages(int parentId,int lang_id)
    {
        List<Page> pages=new ArrayList<>();
        String query="Select Pages.[_id] ,[Pages_trans].[Title],Pages.[Parent_id],[order] from [Pages] JOIN [Pages_trans]\n" +
                "on [Pages].[_id]=[Pages_trans].[Page_Id]\n" +
                " where  [Parent_id]!=0 and [Parent_id]="+parentId +" and [Lang_iso_Id]="+lang_id;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
         if (cursor.moveToFirst()){
             do {  Page page=new Page(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),
                     Integer.parseInt(cursor.getString(3)));
                 pages.add(page);
             }while (cursor.moveToNext());
         }
         cursor.close();
         return pages;
    }
    /**
     * Builds the page list and gives each page its sections, and for language id 1 gives each
     * section its references. The same db handle and cursor variable serve every per-page and
     * per-section query, and each cursor is closed before the next query opens one.
     */
    public List<Page> getPages(int parentId,int lang_id){
        List<Page> pages=new ArrayList<>();
        String query="";
        // A parentId of -1 selects the top-level pages; any other value selects that page's
        // children.
        if(parentId==-1){
           query="Select [Pages].[_id], [Pages_trans].[Title],[Pages].[Parent_id] , [Pages].[order]\n"+
                   " from [Pages] \n" +
                   "inner join [Pages_trans]\n" +
                   "on [Pages_trans].[Page_Id]=[Pages].[_id] \n" +
                   "where [Parent_id]==0 and [Pages_trans].[Lang_iso_Id]="+lang_id;
        }else{
            query="Select [Pages].[_id], [Pages_trans].[Title],[Pages].[Parent_id] , [Pages].[order]\n"+
                    " from [Pages] \n" +
                    "inner join [Pages_trans]\n" +
                    "on [Pages_trans].[Page_Id]=[Pages].[_id] \n" +
                    "where [Parent_id]!=0 and [Pages_trans].[Lang_iso_Id]="+lang_id + " and [Parent_id]="+parentId;
        }
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if (cursor.moveToFirst()){
            do {  Page page=new Page(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),
                    Integer.parseInt(cursor.getString(3)));
                pages.add(page);
            }while (cursor.moveToNext());
        }
        cursor.close();
        try {

            // Runs one sections query per page and, for language id 1, one references query per
            // section, so the number of queries grows with pages times sections.
            for (final Page p : pages) {
                //get sections
                List<Section> sections = new ArrayList<>();


                // Language 1 reaches section text through the Pages_Sections link table. Language
                // 2 uses the page id as the section id, so each page gets the Sections_Trans rows
                // whose Section_id equals its own id.
                if (lang_id == 1) {
                    query = "SELECT  [Sections_Trans].[Content],\n" +
                            " [Pages_Sections].[Section_Id]\n" +
                            "   from  [Pages_Sections]\n" +
                            "   inner join [Sections] on [Sections].[_id]=[Pages_Sections].[Section_Id]\n" +
                            "   inner join [Sections_Trans] on [Sections].[_id]=[Sections_Trans].[Section_id] \n" +
                            "     \n" +
                            "     WHERE [Pages_Sections].[Page_Id]=" + p.getId() + " and Sections_Trans.[Lang_iso_Id]="+lang_id;
                }
                if (lang_id == 2) {
                    query = "SELECT  [Sections_Trans].[Content],\n" +
                            " [Sections_Trans].[Section_id]\n" +
                            "   from  [Sections_Trans]\n" +
                            "   inner join [Pages] on [Pages].[_id]=[Sections_Trans].[Section_Id]\n" +
                            "     WHERE [Pages].[_id]=" + p.getId() + " and Sections_Trans.[Lang_iso_Id]=2";
                }

                cursor = db.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        // The select lists Content first and the section id second, the reverse of
                        // getSections, so index 1 holds the id.
                        final Section section = new Section(Integer.parseInt(cursor.getString(1)), cursor.getString(0));
                        sections.add(section);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                if (lang_id == 1) {
                    for (Section s : sections) {
                        String referencesString = "";
                        List<Reference> references = new ArrayList<>();

                        // References are reached through Reference_PagesSections and
                        // Pages_Sections by section id alone. A section linked to several pages
                        // therefore gathers the references from every one of those links.
                        query = "SELECT Reference_trans.[Ref_id],Reference_trans.[Text] FROM [Reference] \n" +
                                "JOIN [Reference_PagesSections] \n" +
                                "ON [Reference_PagesSections].[Refence_Id]=[Reference].[_id]\n" +
                                "JOIN [Pages_Sections]\n" +
                                "ON  [Pages_Sections].[_id]=[Reference_PagesSections].[Page_Section_Id]\n" +
                                "join [Reference_trans]\n" +
                                "on [Reference_trans].[Ref_id]=[Reference].[_id]\n" +
                                "WHERE [Pages_Sections].[Section_Id]=" + s.getId()+
                                " and [Reference_trans].[Lang_iso_Id]="+lang_id;

                        cursor = db.rawQuery(query, null);
                        if (cursor.moveToFirst()) {
                            do {
                                Reference reference = new Reference(Integer.parseInt(cursor.getString(0)), cursor.getString(1), context);
                                references.add(reference);
                                // Each reference text is followed by an Arabic comma and a space.
                                referencesString += reference.GetReference() + "، ";

                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        s.setReferences((ArrayList<Reference>) references);
                        if (referencesString.length() > 0) {
                            // Drops the last two-character separator. For example, references "A"
                            // and "B" build "A، B، " and end as "A، B". An empty string is left as
                            // it is.
                            referencesString = referencesString.substring(0, referencesString.length() - 2);
                        }
                        s.setReferencesString(referencesString);
                    }
                }
                // The cast holds because sections was created as an ArrayList.
                p.setSections((ArrayList<Section>) sections);

            }
        }catch(Exception e){
            e.getMessage();
        }

        return pages;
    }
    /**
     * Same loading as getPages, but for every page in the language. Pages without sections get an
     * empty list because moveToFirst is checked before reading.
     */
    public List<Page> getAllPages(int lang_id)
    {
        // Loads every page row in the language whatever its parent, taking the id from
        // Pages_trans.Page_Id.
        List<Page> pages= new ArrayList<>();
        //get all titles and ids from db
        String query="Select [Pages_trans].[Page_Id],[Pages_trans].[Title],[Pages].[Parent_id],[order] from [Pages]\n" +
                "inner join [Pages_trans]\n" +
                "on [Pages].[_id]=[Pages_trans].[Page_Id]\n" +
                "where [Lang_iso_Id]="+lang_id;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if (cursor.moveToFirst()){
            do {  Page page=new Page(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),
                    Integer.parseInt(cursor.getString(3)));
                pages.add(page);
            }while (cursor.moveToNext());
        }
        cursor.close();

        // A parse failure in this loop propagates to the caller.
        for (final Page p:pages)
        {
            //get sections
            List<Section> sections= new ArrayList<>();


            if(lang_id==1) {
                query = "SELECT  [Sections_Trans].[Content],\n" +
                        " [Pages_Sections].[Section_Id]\n" +
                        "   from  [Pages_Sections]\n" +
                        "   inner join [Sections] on [Sections].[_id]=[Pages_Sections].[Section_Id]\n" +
                        "   inner join [Sections_Trans] on [Sections].[_id]=[Sections_Trans].[Section_id] \n" +
                        "     \n" +
                        "     WHERE [Pages_Sections].[Page_Id]=" + p.getId()+" and Sections_Trans.[Lang_iso_Id]="+lang_id;
            }
            if(lang_id==2)
            {
                query="SELECT  [Sections_Trans].[Content],\n" +
                        " [Sections_Trans].[Section_id]\n" +
                        "   from  [Sections_Trans]\n" +
                        "   inner join [Pages] on [Pages].[_id]=[Sections_Trans].[Section_Id]\n" +
                        "     WHERE [Pages].[_id]="+p.getId()+" and Sections_Trans.[Lang_iso_Id]=2";
            }
            cursor=db.rawQuery(query,null);
            if (cursor.moveToFirst()){
                do{
                    Section section=new Section(Integer.parseInt(cursor.getString(1)),cursor.getString(0));
                    sections.add(section);
                }while (cursor.moveToNext());
            }


            cursor.close();

            if(lang_id==1) {
                for (Section s : sections) {
                    String referencesString = "";
                    List<Reference> references = new ArrayList<>();

                    // Uses the same reference query as getPages, keyed only by section id.
                    query = "SELECT Reference_trans.[Ref_id],Reference_trans.[Text] FROM [Reference] \n" +
                            "JOIN [Reference_PagesSections] \n" +
                            "ON [Reference_PagesSections].[Refence_Id]=[Reference].[_id]\n" +
                            "JOIN [Pages_Sections]\n" +
                            "ON  [Pages_Sections].[_id]=[Reference_PagesSections].[Page_Section_Id]\n" +
                            "join [Reference_trans]\n" +
                            "on [Reference_trans].[Ref_id]=[Reference].[_id]\n" +
                            "WHERE [Pages_Sections].[Section_Id]=" + s.getId()+
                            " and [Reference_trans].[Lang_iso_Id]="+lang_id;

                    cursor = db.rawQuery(query, null);
                    if (cursor.moveToFirst()) {
                        do {
                           Reference reference=new Reference(Integer.parseInt(cursor.getString(0)),cursor.getString(1),context);
                           references.add(reference);
                            referencesString += reference.GetReference() + "، ";

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    s.setReferences((ArrayList<Reference>) references);
                    if (referencesString.length() > 0) {
                        // Trims the trailing separator in the same way as getPages.
                        referencesString = referencesString.substring(0, referencesString.length() - 2);
                    }
                    s.setReferencesString(referencesString);
                }
            }
            p.setSections((ArrayList<Section>) sections);
            }
        return pages;
    }
}
