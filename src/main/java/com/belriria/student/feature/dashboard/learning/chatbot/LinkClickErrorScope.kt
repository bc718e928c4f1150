package com.belriria.student.feature.dashboard.learning.chatbot

import errorhandling.BaseViewModel

fun BaseViewModel.ErrorScope.onLinkClicked(viewModel: ChatbotViewModelImpl, link: String) {
    // Retrying a failed translation runs the link's own error handler.
    retry("onLinkClicked", viewModel.linkClickErrorHandler(link))
}
