/*
 * Hosts the classroom navigation graph in the activity layout. On a fresh start the navigator sets
 * up the graph. The binding is kept from onCreate until onDestroy.
 */
package com.belriria.student.feature.classroom.parent

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.ActivityClassroomBinding
import app.classroom.ClassroomViewModel
import com.application.xeropan.R
import common.PreferenceStore
import errorhandling.BaseActivity
import navigation.ClassroomActivityNavigator

/**
 * Belriria Classroom: the student's classes, joining one and the assignments of each, hosted in
 * the classroom graph. Opened with an invitation's or a link's join parameters, it shows the join
 * screen over the class list.
 */
class ClassroomActivity : BaseActivity() {

    override lateinit var viewModel: ClassroomViewModel
    lateinit var navigator: ClassroomActivityNavigator
    lateinit var preferenceStore: PreferenceStore

    private var currentBinding: ActivityClassroomBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_classroom)
        // Binding the layout to the activity lets its expressions observe LiveData with the
        // activity's lifecycle.
        currentBinding!!.lifecycleOwner = this

        // A recreated screen gets its graph and back stack back from the nav host.
        if (savedInstanceState == null) {
            navigator.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }

    /**
     * CLASSROOM_JOIN_PARAMS has the same value as the bundle key the class list's join row uses
     * for the join screen.
     */
    companion object {
        /**
         * The extra of the ClassroomJoinParams the join screen opens with.
         */
        const val CLASSROOM_JOIN_PARAMS = "classroomJoinParams"
    }
}
