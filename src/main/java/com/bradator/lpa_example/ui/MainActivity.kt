/*
 * Sets up the main screen: a toolbar and drawer menu driven by one navigation controller, plus a
 * floating button on the home screen that opens a bottom list for choosing a Wi-Fi or Bluetooth
 * scan screen. initViews builds and stores appBarConfiguration, which onSupportNavigateUp later
 * reads, so initViews must run before any up navigation.
 */
package com.bradator.lpa_example.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.bradator.lpa_example.base.BaseActivity
import com.bradator.lpa_example.ui.bluetooth.BleScanActivity
import com.bradator.lpa_example.ui.wifi.WifiScanActivity
import com.lxj.xpopup.XPopup
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Assigned only in initViews; reading it before then, as onSupportNavigateUp does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val TAG = MainActivity::class.java.name
    override fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_about
            )
        ).setOpenableLayout(findViewById<DrawerLayout?>(R.id.drawer_layout))
            .setFallbackOnNavigateUpListener {
                // Returning false reports that up navigation was not handled when the controller
                // itself cannot go up.
                false
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        findViewById<NavigationView>(R.id.nav_view)
            .setupWithNavController(navController)

        // Destinations are matched by label text against string resources, so renaming a label or
        // its resource breaks the match; any other destination leaves the button's visibility as
        // it was.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.label == getString(R.string.menu_home)) {
                findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            } else if (destination.label == getString(R.string.menu_about)) {
                findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE
            }
        }
        findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener {
                // The click checks the current destination again, so a tap while away from the
                // home screen does nothing.
                val currentDestination = navController.currentDestination
                if (currentDestination?.label == getString(R.string.menu_home)) {
                    //显示菜单
                    XPopup.Builder(this)
                        .isDarkTheme(false)
                        .isDestroyOnDismiss(true)
                        .asBottomList(
                            "Please select how to add new device",
                            arrayOf(
                                getString(R.string.WIFI),
                                getString(R.string.bluetooth)
                            )
                        ) { _, text ->
                            if (text == getString(R.string.WIFI)) {
                                // The chosen row is matched by its displayed text, which comes
                                // from the same string resources used to build the list.
                                startActivity(Intent(this, WifiScanActivity::class.java))
                            } else if (text == getString(R.string.bluetooth)) {
                                startActivity(Intent(this, BleScanActivity::class.java))
                            }
                        }.show()
                }
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // If the controller cannot move up, the activity's default up handling decides the result.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
