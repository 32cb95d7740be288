/*
 * Hosts the password screens of the card application in a NavHostFragment and opens the first one
 * on create. switchStep inflates the nimucard_applay_3 graph, sets the chosen screen as its start
 * and navigates there.
 */
package com.lanlaren.app.ui.nium

import com.lanlaren.app.R

import android.os.Bundle

import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BaseActivity

import unnamed.LayoutResources
import unnamed.ViewIds

@Route(path = "/app/niumcard_step3")
class NimuCardApplyStep3Activity : BaseActivity() {

    override val layoutResId: Int
        get() = LayoutResources.activity_nimucard_step_3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        switchStep(0)
    }

    /**
     * Step 0 opens password_step1 and step 1 opens password_step2. Any other value inflates the
     * graph but leaves the controller unchanged. Single-top navigation keeps a repeated call from
     * stacking a second copy of the same screen.
     */
    fun switchStep(step: Int) {
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.xml.nimucard_applay_3)
        with(step) {
            when (step) {
                0 -> {
                    graph.setStartDestination(ViewIds.password_step1)
                    navController.graph = graph
                    Navigation.findNavController(this@NimuCardApplyStep3Activity, ViewIds.nav_host_fragment).navigate(ViewIds.password_step1, null, NavOptions.Builder().setLaunchSingleTop(true).build())
                }
                1 -> {
                    graph.setStartDestination(ViewIds.password_step2)
                    navController.graph = graph
                    Navigation.findNavController(this@NimuCardApplyStep3Activity, ViewIds.nav_host_fragment).navigate(ViewIds.password_step2, null, NavOptions.Builder().setLaunchSingleTop(true).build())
                }
            }
        }
    }
}
