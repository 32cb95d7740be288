package com.lorrabex.sdk.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The card SDK's screens: onCreate inflates the binding as the content, makes the view model,
 * then initView sets the views up and initData starts the loads.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun inflateBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        initView(savedInstanceState)
        initData()
    }
}
