package com.belriria.student.feature.dashboard.learning.chatbot

import errorhandling.BaseViewModel

private fun BaseViewModel.ErrorScope.onLinkClicked(viewModel: ChatbotViewModelImpl, link: String) {
    // Any failure in this launch is routed to the link-specific error handler.
    launchSafe("onLinkClicked", viewModel.linkClickErrorHandler(link))
}
