/*
 * Shows an info bottom sheet whose content is chosen by the infoType navigation argument, which is
 * passed to InfoViewModel in onCreate. After the view exists, two launches run: one subscribes the
 * fragment to the view model's actions, and the other fills the title, the HTML description with
 * clickable links and the button text from each non-null model. Cancelling the sheet is reported
 * to the view model.
 */
package com.belriria.student.feature.billing.info

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import bindings.InfoBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import billing.info.ui.InfoFragmentArgs
import billing.info.ui.InfoViewModel
import billing.info.ui.subscribeToActions
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import hn.HtmlTextUtils
import launcher.LifecycleLauncher

class InfoFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: InfoViewModel

    private val args: InfoFragmentArgs by navArgs()

    fun provideViewModel(): InfoViewModel {
        return viewModel
    }

    private var currentBinding: InfoBinding? = null

    /**
     * This throws if read outside onCreateView to onDestroyView; the model collector below reads
     * it, so that collector relies on running only while the view exists.
     */
    val binding
        get() = currentBinding!!

    /**
     * DialogFragment calls onCancel for a cancel, such as back or an outside touch, but not for a
     * plain dismiss, so only cancels reach the view model.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        provideViewModel().onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provideViewModel().setInfoType(args.infoType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding =
            DataBindingUtil.inflate<InfoBinding>(
                inflater,
                R.layout.fragment_info,
                container,
                false
            )
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                    viewModel = this@InfoFragment.provideViewModel()
                }

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this) { subscribeToActions(this@InfoFragment) }

        LifecycleLauncher.launch(this) {
            // filterNotNull skips empty models, and collectLatest cancels an unfinished earlier
            // block when a newer model arrives.
            provideViewModel().model.filterNotNull().collectLatest {
                // A resource id wins over literal text, and the empty string is the fallback; for
                // example, titleRes null and title "Plan" gives "Plan", and both null gives "".
                val title =
                    it.titleRes?.let { stringResId -> getString(stringResId) } ?: it.title ?: ""
                val description =
                    it.descriptionRes?.let { stringResId -> getString(stringResId) }
                        ?: it.description
                        ?: ""

                // The description is rendered as HTML with its links coloured accent_600, and each
                // link click goes to the view model's onLinkClicked.
                HtmlTextUtils.setClickableHtml(
                    binding.infoDescription,
                    description,
                    R.color.accent_600,
                    provideViewModel()::onLinkClicked
                )
                binding.infoTitle.setText(title)
                // buttonRes is passed straight to getString, so every model needs a valid string
                // resource id.
                binding.infoButton.setText(requireContext().getString(it.buttonRes))
            }
        }
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
