/*
 * Reads the flash-cards finished state from a Bundle through the typed getParcelable(String,
 * Class), available from API 33.
 */
package app.flashcards;

import android.os.Bundle;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl;

public final class FlashCardsBundles {
  public static Object getFlashCardsFinishedState(Bundle bundle) {
    // Returns null when the key is absent or holds another type.
    return bundle.getParcelable("FLASH_CARDS_PAGER_FINISHED", FlashCardsPagerViewModelImpl.ExpressionsFavouriteState.class);
  }
}
