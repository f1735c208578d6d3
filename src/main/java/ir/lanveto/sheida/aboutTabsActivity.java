/*
 * Builds a two-tab screen where each tab embeds an activity: the center tab shows
 * aboutCenterActivity and the manager tab shows AboutActivity, with tab labels taken from string
 * resources.
 */
package ir.lanveto.sheida;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class aboutTabsActivity extends TabActivity {
  
  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.about_tabs);
      // getTabHost looks up the TabHost in the layout just set, so this call must follow
      // setContentView.
      TabHost tabHost = getTabHost();
      
// Tab for the center
      TabHost.TabSpec centerspec = tabHost.newTabSpec("center");

      centerspec.setIndicator(getString(R.string.about_center));

      Intent centerIntent = new Intent(this, aboutCenterActivity.class);

      centerspec.setContent(centerIntent);
// Tab for the manager
      TabHost.TabSpec managerspec = tabHost.newTabSpec("manager");        

      managerspec.setIndicator(getString(R.string.about_manager));

      
      Intent managerIntent = new Intent(this, AboutActivity.class);
      managerspec.setContent(managerIntent);
     
      // Tabs appear in the order they are added, so the center tab comes first and is the one
      // selected at start.
      tabHost.addTab(centerspec);
      tabHost.addTab(managerspec);
      
     

  }
  
 
}
