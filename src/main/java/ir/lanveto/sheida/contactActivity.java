/*
 * Shows the contact screen: underlined blue links for the website, phone and email, plus a styled
 * address line, where each link opens another app through an Intent when tapped. The text on
 * screen comes from separate string resources, while the tap targets come from the contactus array
 * loaded into contact_list, so both must be changed together when a contact detail changes. The
 * web and email actions first require a connected network and otherwise show a toast, while
 * dialing has no such check.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class contactActivity extends Activity {
	static final String[] CONTACT_ITEMS = new String[] { "phone", "email", "web", "address"};
	/**
	 * Filled in onCreate before any listener is attached, and read only later when a click
	 * happens.
	 */
	String contact_list[];
	/** Called when the activity is first created. */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.contact);
	        // Entries are read by index in CONTACT_ITEMS order: 0 phone, 1 email, 2 web host. Fewer
	        // than three entries throws on click.
	        contact_list = getResources().getStringArray(R.array.contactus);
	    	// Fetched once and captured by the web and email listeners; it is final so these
	    	// anonymous classes can use it.
	    	final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	// The web and email listeners below read connectivity at click time.
	    	// getActiveNetworkInfo() returns null when no network is active.
	    	final TextView website_link =  (TextView) findViewById(R.id.txtwebsiteaddress);
	    	String tempString = getResources().getString(R.string.websiteaddress);
	        SpannableString content = new SpannableString(tempString);
	        // The underline runs from index 0 to the full length so the whole text looks like a
	        // link; the phone and email links repeat this pattern.
	        content.setSpan(new UnderlineSpan(), 0, tempString.length(), 0);
	        website_link.setText(content);
	        website_link.setTextColor(getResources().getColor(R.color.blue));
	       		 
	        website_link.setOnClickListener(new View.OnClickListener() {
	    
	       	public void onClick(View v) {
	       	  NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	       	  // All three checks must pass, so a network that exists but is still connecting fails
	       	  // isConnected and shows the toast instead.
	       	  if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
	       		  // The scheme is added here, so entry 2 must hold a bare host and path; an entry
	       		  // that already has a scheme would end up with two prefixes.
	       		  Intent intent = new Intent(Intent.ACTION_VIEW, 
          				Uri.parse("http://" + contact_list[2]));
          		startActivity(intent);
	       	  }else
	       	  {
	       		  Toast.makeText(getApplicationContext(),getResources().getString(R.string.notconnected), Toast.LENGTH_SHORT).show();
	       	  }
	          }
	         });
	        
	        TextView phone_link =  (TextView) findViewById(R.id.txtphone);
	        // createFromAsset throws if the font file is missing from assets, which would fail
	        // onCreate; the same face is loaded again for the address view.
	        phone_link.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/btitr.ttf"));
    		tempString = getResources().getString(R.string.phonenumber);
    		SpannableString content1 = new SpannableString(tempString);
    		content1.setSpan(new UnderlineSpan(), 0, tempString.length(), 0);
    		phone_link.setText(content1);
    		phone_link.setTextColor(getResources().getColor(R.color.blue));
 		 
    		phone_link.setOnClickListener(new View.OnClickListener() {
 		    
 		        public void onClick(View v) {
 		        	
 		                // ACTION_DIAL only opens the dialer with the number filled in, so no call
 		                // permission or network check is needed here.
 		                Intent intent = new Intent(Intent.ACTION_DIAL, 
 		                Uri.parse("tel:" + contact_list[0]));
 		                startActivity(intent);
 		        }
 		        });
    		
    		TextView email_link =  (TextView) findViewById(R.id.txtemaildetail);
	        tempString = getResources().getString(R.string.emailaddress);
	        SpannableString content2 = new SpannableString(tempString);
	        content2.setSpan(new UnderlineSpan(), 0, tempString.length(), 0);
	        email_link.setText(content2);
	        email_link.setTextColor(getResources().getColor(R.color.blue));
	       		 
	        email_link.setOnClickListener(new View.OnClickListener() {
	    
	       	public void onClick(View v) {
	       		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	       		if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
	          	// The message/rfc822 type narrows the chooser to mail apps, and EXTRA_EMAIL
	          	// expects an array, hence the one-element wrapper.
	          	final Intent emailIntent = new android.content.Intent(
	                  android.content.Intent.ACTION_SEND);
	          	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { contact_list[1] });
	          	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sheidaye amin user comment");
	          	emailIntent.setType("message/rfc822");
	          	startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.choosAcc)));
	       		}else{
	       			Toast.makeText(getApplicationContext(),getResources().getString(R.string.notconnected), Toast.LENGTH_SHORT).show();
	       		}
	          	}
	         });
   		
    		// The address gets only styling and no listener, which matches the list handler, where
    		// position 3 does nothing.
    		TextView txtaddressdetail = (TextView) findViewById(R.id.txtaddressdetail);
    		txtaddressdetail.setTextColor(getResources().getColor(R.color.blue));
    		txtaddressdetail.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/btitr.ttf"));
	    }

	    /**
	     * Positions follow CONTACT_ITEMS order. Position 3 (address) and any other value do nothing.
	     * Here connectivity is read at click time, and only the web entry checks it.
	     */
	    protected void onListItemClick(ListView l, View v, int position, long id) {
	    	// The network lookup runs for every position, but only position 2 uses its result.
	    	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	    	if(position == 0){
	                Intent intent = new Intent(Intent.ACTION_DIAL, 
	                Uri.parse("tel:" + contact_list[0]));
	                startActivity(intent);
	        }
	    	if(position == 1){
	    		final Intent emailIntent = new android.content.Intent(
                        android.content.Intent.ACTION_SEND);
                	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { contact_list[1] });
                	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sheidaye amin user comment");
                	emailIntent.setType("message/rfc822");
                	startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.choosAcc)));
	    	}
		    if(position == 2){
		    	if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
	                Intent intent = new Intent(Intent.ACTION_VIEW, 
	                Uri.parse("http://" + contact_list[2]));
	                startActivity(intent);
	            }else{
	            	// This uses LENGTH_LONG, while the onCreate listeners use LENGTH_SHORT for the
	            	// same message.
	            	Toast.makeText(getApplicationContext(),getResources().getString(R.string.notconnected), Toast.LENGTH_LONG).show();
	            }
	    	}
	    }
}
