/*
 * One click listener whose code c chooses the action on target d. Each case casts d to the type it
 * expects, so a d of the wrong type makes the click throw ClassCastException.
 */
package com.google.android.material.search

import android.view.View
import databinding.ChatbotFragmentBinding
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

// One click listener shared by several screens; [c] selects how the target [d] handles the click.
class c_2(@JvmField val d: Any, @JvmField val c: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (c) {
            0 -> (d as SearchView).k()
            1 -> {
                val binding = d as ChatbotFragmentBinding
                // Toggles only when the motion layout is at rest at one end; a click during a
                // transition, at a progress such as 0.5, does nothing.
                if (binding.helpContainer.getProgress() == 0.0f) {
                    binding.helpContainer.transitionToEnd()
                } else if (binding.helpContainer.getProgress() == 1.0f) {
                    binding.helpContainer.transitionToStart()
                }
            }
            // Closes the whole hosting activity, not just the fragment.
            2 -> {
                (d as ExpressionListFragment).requireActivity().finish()
            }
            // Any code other than 0 to 3 falls to the else branch, which accepts the terms.
            3 -> {
                (d as SettingsFragment).sharedViewModel.onCloseClicked()
            }
            else -> {
                (d as TermsAndConditionsFragment).getViewModel().onAcceptClicked()
            }
        }
    }
}
