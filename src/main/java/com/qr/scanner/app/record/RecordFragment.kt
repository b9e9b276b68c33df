/*
 * Shows the saved scan history as a list and offers actions on a tapped record. initViews
 * subscribes to the view model's stored codes, and each emitted list replaces the RecyclerView
 * adapter. The adapter's item clicks open an action sheet, whose items come from
 * R.array.record_ops and are matched by position to copy, open, web search, shop search and
 * product lookup. Cancelling that sheet can lead to a review dialog that appears at most once.
 */
package com.qr.scanner.app.record

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.custom.DialogBuilder
import app.dialog.custom.SheetBuilder
import app.qrcode.adapter.OnItemClickListener
import app.qrcode.data.QrCodeData
import app.review.ReviewPrompt
import app.setting.Settings
import com.qr.scanner.app.R
import com.qr.scanner.app.databinding.FragmentRecorderBinding
import com.qr.scanner.app.home.HomeViewModel
import com.obvibex.arch.core.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import app.util.common.system.IntentFactory
import app.dialog.kit.base.ActionSheet
import app.dialog.kit.base.DialogStyle
import shared.framework.ui.kit.util.helper.ToastUtil
import shared.framework.ui.kit.util.helper.WebViewIntents

class RecordFragment : BaseFragment() {
    /**
     * Inflated lazily on first access without a parent, so onCreateView returns the same root view
     * every time it runs.
     */
    private val binding: FragmentRecorderBinding by lazy {
        FragmentRecorderBinding.inflate(LayoutInflater.from(context))
    }
    private val viewModel: HomeViewModel by lazy {
        getViewModel(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun onRecordClicked(data: QrCodeData) {
        showOptions(data)
    }

    private fun showRewardDialog() {
        // Offer the review prompt only the first time
        if (!Settings.INSTANCE.isEvaluated) {
            // The flag is set before the dialog shows, so cancelling or dismissing it also counts
            // and the dialog does not come back.
            Settings.INSTANCE.isEvaluated = true
            DialogBuilder.build(getLifecycleActivity() as AppCompatActivity)
                .setTitle(R.string.reward)
                .setMessage(R.string.reward_content)
                .setStyle(DialogStyle.StyleType.STYLE_IOS)
                .setCancelButton(R.string.app_cancel)
                .setOkButton(R.string.reward)
                .setOnOkButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    ReviewPrompt.requestReview(getLifecycleActivity())
                    true
                }
                .show()
        }
    }

    /**
     * Each index below is a position in R.array.record_ops, so reordering that array changes which
     * action runs; an index with no branch does nothing.
     */
    fun showOptions(data: QrCodeData) {
        SheetBuilder.build(getLifecycleActivity() as AppCompatActivity)
            .setStyle(DialogStyle.StyleType.STYLE_MATERIAL)
            .setTheme(DialogStyle.ThemeMode.DARK)
            .setCancelButtonText(R.string.app_cancel)
            .setOnCancelButtonClickListener { showRewardDialog() }
            .setPosition(ActionSheet.ActionSheetPosition.BOTTOM)
            .setItems(resources.getStringArray(R.array.record_ops).toList())
            .setOnItemClickListener { option, index ->
                when (index) {
                    0 -> {
                        ClipboardUtils.copyText(data.content)
                        ToastUtil.show(binding.root, R.string.copy_to_clip_board, true, -1)
                    }
                    1 -> startActivity(IntentFactory.createIntent(data.content))
                    2 -> {
                        val url: String =
                            if (data.content.startsWith("http://") || data.content.startsWith("https://")) {
                                data.content
                            } else {
                                "https://www.google.com/search?q=" + Uri.encode(data.content)
                            }
                        startActivity(WebViewIntents.getWebViewIntent(url))
                    }
                    3 -> {
                        // This is always a keyword search, even for URLs; Uri.encode escapes
                        // reserved characters, so "a&b" becomes keywords=a%26b.
                        val url = "https://www.amazon.com/s?keywords=" + Uri.encode(data.content)
                        startActivity(WebViewIntents.getWebViewIntent(url))
                    }
                    4 -> {
                        // The content is encoded as the one product path segment.
                        val url = "https://world.openfoodfacts.org/product/" + Uri.encode(data.content)
                        startActivity(WebViewIntents.getWebViewIntent(url))
                    }
                }
            }
            .setCancelable(true)
            .show()
    }

    private fun initViews() {
        binding.titleBar.titleText.setText(R.string.tab_record)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context
        )
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, even though
        // the fragment itself may still live.
        viewModel.dataStore.getQrCodes().observe(viewLifecycleOwner, ::onRecordsChanged)
    }

    private fun onRecordsChanged(list: List<QrCodeData>?) {
        // A null emission is ignored, and the previous adapter stays in place.
        list?.let {
            // A new adapter is built for each emitted list instead of updating the current one.
            binding.recyclerView.adapter = RecordAdapater(
                it,
                object : OnItemClickListener<QrCodeData> {
                    // target and pos are unused; only the clicked record reaches the action sheet.
                    override fun onItemClick(target: View, data: QrCodeData, pos: Int) {
                        onRecordClicked(data)
                    }
                }
            )
        }
    }


}
