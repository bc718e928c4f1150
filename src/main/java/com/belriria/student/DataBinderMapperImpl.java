/*
 * Turns an inflated layout's root view into its data-binding object. getDataBinder translates the
 * platform layout id into a small internal id, using a SparseIntArray filled once in the static
 * block. It then requires the root view to carry a tag and hands off to one of four switch helpers
 * chosen by id range. Each helper accepts only the exact tag string recorded for that layout and
 * constructs the matching binding class from the component and view, throwing
 * IllegalArgumentException on any other tag. Layout ids the lookup does not know produce null, and
 * so does the multi-view overload on every path that does not throw.
 */
package com.belriria.student;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.FragmentAssignmentsBinding;
import binding.ItemAssignmentGroupHeaderShimmerBinding;
import binding.ItemAssignmentGroupHeaderBinding;
import binding.ItemAssignmentTagBinding;
import binding.ItemAuthenticationButtonBinding;
import binding.ItemChatbotGoalBinding;
import binding.ItemChatbotHelpPlaceholderBinding;
import binding.ItemChatbotHelpTextBinding;
import binding.ItemChatbotMessageBinding;
import binding.ItemChatbotMessageImageBinding;
import binding.ItemChatbotReachedGoalBinding;
import binding.ItemChatbotTypingBinding;
import binding.ItemChatbotUserMessageBinding;
import app.binding.ClassListItemBinding;
import binding.ItemClassroomClassShimmerBinding;
import binding.ItemClassroomJoinButtonBinding;
import binding.ItemClassroomMenuBinding;
import binding.ItemConversationGroupBinding;
import binding.ItemConversationGuideBinding;
import binding.ItemConversationSpeedBinding;
import binding.ItemDebugLessonBinding;
import binding.ItemDividerBinding;
import binding.ItemExpressionCategoryBinding;
import binding.ItemExpressionCategoryShimmerBinding;
import binding.ItemExpressionDividerBinding;
import app.binding.ExpressionListEmptyBinding;
import binding.ItemExpressionLoadingBinding;
import binding.ItemExpressionShimmerBinding;
import binding.ItemFunUpdateBinding;
import binding.ItemImpressumBinding;
import binding.ItemLessonBinding;
import binding.ItemLessonContentTableBinding;
import binding.ItemLessonContentTextBinding;
import binding.ItemLessonEmptyBinding;
import binding.ItemLessonGroupBinding;
import binding.ItemLessonGroupShimmerBinding;
import binding.ItemLessonLoadingBinding;
import binding.ItemLessonShimmerBinding;
import binding.ItemLevelContentHeaderBinding;
import binding.ItemLevelContentHeaderShimmerBinding;
import binding.ItemLevelDropdownBinding;
import binding.ItemMemoryCardBinding;
import binding.ItemMemoryImageSolutionBinding;
import binding.ItemMemoryTranslateSolutionBinding;
import binding.ItemNextLevelBinding;
import binding.ItemOddOneOutAnswerCardBinding;
import app.binding.OnboardingCtaBinding;
import binding.ItemOnboardingHeaderBinding;
import binding.ItemProFeatureBinding;
import binding.ItemQuestionCardBinding;
import binding.ItemSalesProFeatureBinding;
import binding.ItemSelectableBinding;
import binding.ItemSelectableShimmerBinding;
import binding.ItemSettingsAuthenticationBinding;
import binding.ItemSettingsHeaderBinding;
import binding.ItemSettingsListBinding;
import binding.ItemShopFaqBinding;
import binding.ItemShopHeaderLayoutBinding;
import binding.ItemShopProductBinding;
import binding.ItemShopSupportBinding;
import binding.ItemSkillBinding;
import binding.ItemStudyPlanBinding;
import binding.ItemSupportBinding;
import binding.ItemTrialExplainerBinding;
import binding.LearnTabsShimmerBinding;
import binding.LoadingButtonBinding;
import binding.MatchThePairsItemBinding;
import binding.PracticeExpressionCounterBinding;
import binding.PracticeVocabularyStrengthHeaderBinding;
import binding.ProCardBinding;
import binding.SalesTextShimmerBinding;
import binding.TableCellBinding;
import binding.TimerViewBinding;
import binding.TitledCheckboxBinding;
import binding.TooltipContentViewBinding;
import binding.UserInfoHeaderBinding;
import app.binding.ExerciseInputBinding;
import binding.ValidationInputBinding;
import binding.YoutubePlayerViewBinding;
import binding.HelpLabelBinder;
import binding.DashboardBindingImpl;
import binding.AppContextHolder;
import binding.AssignmentsViewModel;
import binding.AnimationRunnerImpl;
import binding.AuthenticatorViewModelImpl;
import app.binding.LessonBinding;
import binding.ActivityOnboardingBinding;
import binding.ActivitySettingsBinding;
import binding.ActivityShopBinding;
import binding.ActivityWebViewBinding;
import binding.LearnViewModelImpl;
import binding.AnswerItemViewBinding;
import binding.AnswersViewBinding;
import binding.AppRatingBinding;
import binding.DktIdentityProvider;
import binding.AuthenticationButtonBinding;
import binding.CompactAuthenticationButtonBinding;
import binding.ChatMessage;
import binding.DragAndDropItemBinding;
import binding.DragHandleBinding;
import binding.DropdownNotificationHudBinding;
import binding.ExpressionFavouriteViewBinding;
import binding.FlashCardBinding;
import binding.FooterStudyPlanBinding;
import binding.FragmentBlanksBinding;
import binding.FragmentChatBotBinding;
import app.binding.ChoiceDialogBinding;
import binding.FragmentClassroomClassListBinding;
import binding.FragmentClassroomJoinBinding;
import binding.BlanksModule;
import binding.FragmentClassroomMenuBinding;
import binding.TextChatMessage;
import binding.FragmentConversationSpeedBinding;
import binding.FragmentDebugBinding;
import binding.FragmentDebugLessonsBinding;
import binding.FragmentDiscountSuccessBinding;
import binding.FragmentDktOffboardingBinding;
import binding.FragmentDragAndDropBinding;
import binding.DatabaseModule;
import app.binding.ExpressionListBinding;
import binding.FragmentFamilyProductInfoBinding;
import app.binding.DalsaLixBindingImpl;
import binding.FragmentFlashCardBinding;
import binding.DragAndDropModule;
import binding.FragmentFlashCardsPagerBinding;
import binding.FragmentImageDescriptorBinding;
import binding.FragmentInAppMessageBinding;
import binding.FragmentInfoBinding;
import binding.FragmentInstitutionalLoginBinding;
import binding.FragmentLanguageChooserBinding;
import app.binding.LevelBindingImpl;
import binding.FragmentLeaveReviewBinding;
import binding.FragmentLessonContentBinding;
import binding.FragmentLessonIntroBinding;
import app.binding.ExerciseCorrectionFragmentBinding;
import binding.FragmentLessonLoadingBinding;
import binding.FragmentLessonMenuBinding;
import binding.FragmentModule;
import binding.FragmentLessonTranscriptBinding;
import binding.FragmentLevelChooserBinding;
import binding.FragmentMatchThePairsBinding;
import binding.FragmentMemoryExerciseBinding;
import binding.FragmentMicrophonePermissionBinding;
import binding.FragmentOddOneOutBinding;
import binding.FragmentOnboardingItemBinding;
import binding.LessonContentModule;
import binding.FragmentPictureFinderBinding;
import binding.FragmentPracticeBinding;
import binding.FragmentPracticeExpressionsBinding;
import binding.LessonItemContainerModule;
import binding.FragmentPriceCommunicationBinding;
import binding.FragmentProDetailsBinding;
import binding.FragmentProWelcomeBinding;
import app.binding.ProfileScreenBinding;
import binding.FragmentPromotionCodeBinding;
import app.binding.PronunciationExerciseBinding;
import binding.FragmentSalesBinding;
import binding.FragmentSettingsBinding;
import binding.FragmentShopBinding;
import binding.FragmentSingleChoiceBinding;
import binding.FragmentStoreErrorBinding;
import binding.FragmentStoryIntroBinding;
import binding.FragmentStudyPlanBinding;
import binding.FragmentTermsAndConditionsBinding;
import binding.FragmentThirdPartyLoginBinding;
import binding.FragmentTrialExplainerBinding;
import binding.FragmentUiModeSwitcherBinding;
import binding.FragmentUpdateVersionBinding;
import app.binding.DrariNexBinding;
import binding.FragmentWelcomeBinding;
import binding.FragmentWordPuzzleBinding;
import binding.FragmentYoutubeChooserBinding;
import binding.FullScreenLoadingBinding;
import app.binding.GradientBadgeBinding;
import binding.HeaderStudyPlanBinding;
import binding.HudShimmerBinding;
import binding.ImageWithShimmerBinding;
import binding.ItemAnswerCardBinding;
import binding.ItemAppFeedbackBinding;
import binding.ItemAssignmentEmptyBinding;
import binding.PronunciationModule;
import binding.ShopModule;
import binding.ThirdPartyLoginModule;
import binding.TrueOrFalsePictureModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal ids 1 to 184 below are the only link between the static lookup, the router in
 * getDataBinder and the four helpers. A layout added in one place but not the others either falls
 * through to null or is never reached. Each value must be positive and unique: the lookup's 0
 * result means unknown, and a repeated value would clash as a case label in the router's switch
 * and fail to compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCLASSROOM = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYDEBUG = 3;

  private static final int LAYOUT_ACTIVITYEXPRESSIONLIST = 4;

  private static final int LAYOUT_ACTIVITYFULLSCREENBLOCKER = 5;

  private static final int LAYOUT_ACTIVITYINSTITUTIONALUSER = 6;

  private static final int LAYOUT_ACTIVITYLESSON = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYSETTINGS = 9;

  private static final int LAYOUT_ACTIVITYSHOP = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  /**
   * 12 is the first id after the activity layouts; like every id up to 50 it is routed to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ANSWERITEM = 12;

  private static final int LAYOUT_ANSWERITEMVIEW = 13;

  private static final int LAYOUT_ANSWERSVIEW = 14;

  private static final int LAYOUT_APPRATING = 15;

  private static final int LAYOUT_AUDIOPLAYERVIEW = 16;

  private static final int LAYOUT_AUTHENTICATIONBUTTON = 17;

  private static final int LAYOUT_COMPACTAUTHENTICATIONBUTTON = 18;

  private static final int LAYOUT_DISCOUNTCOUPON = 19;

  private static final int LAYOUT_DRAGANDDROPITEM = 20;

  private static final int LAYOUT_DRAGHANDLE = 21;

  private static final int LAYOUT_DROPDOWNNOTIFICATIONHUD = 22;

  private static final int LAYOUT_EXPRESSIONFAVOURITEVIEW = 23;

  private static final int LAYOUT_FLASHCARD = 24;

  private static final int LAYOUT_FOOTERSTUDYPLAN = 25;

  /**
   * 26 is where the fragment layouts begin, still inside the 1 to 50 band handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTASSIGNMENTS = 26;

  private static final int LAYOUT_FRAGMENTBLANKS = 27;

  private static final int LAYOUT_FRAGMENTCHATBOT = 28;

  private static final int LAYOUT_FRAGMENTCHOICE = 29;

  private static final int LAYOUT_FRAGMENTCLASSROOMCLASSLIST = 30;

  private static final int LAYOUT_FRAGMENTCLASSROOMJOIN = 31;

  private static final int LAYOUT_FRAGMENTCLASSROOMLEAVE = 32;

  private static final int LAYOUT_FRAGMENTCLASSROOMMENU = 33;

  private static final int LAYOUT_FRAGMENTCONVERSATIONGUIDE = 34;

  private static final int LAYOUT_FRAGMENTCONVERSATIONSPEED = 35;

  private static final int LAYOUT_FRAGMENTDEBUG = 36;

  private static final int LAYOUT_FRAGMENTDEBUGLESSONS = 37;

  private static final int LAYOUT_FRAGMENTDISCOUNTSUCCESS = 38;

  private static final int LAYOUT_FRAGMENTDKTOFFBOARDING = 39;

  private static final int LAYOUT_FRAGMENTDRAGANDDROP = 40;

  private static final int LAYOUT_FRAGMENTEXPRESSION = 41;

  private static final int LAYOUT_FRAGMENTEXPRESSIONLIST = 42;

  private static final int LAYOUT_FRAGMENTFAMILYPRODUCTINFO = 43;

  private static final int LAYOUT_FRAGMENTFILLTHEGAP = 44;

  private static final int LAYOUT_FRAGMENTFLASHCARD = 45;

  private static final int LAYOUT_FRAGMENTFLASHCARDBOTTOMSHEET = 46;

  private static final int LAYOUT_FRAGMENTFLASHCARDSPAGER = 47;

  private static final int LAYOUT_FRAGMENTIMAGEDESCRIPTOR = 48;

  private static final int LAYOUT_FRAGMENTINAPPMESSAGE = 49;

  /**
   * 50 closes the first band: getDataBinder lists ids 1 through 50 in its first case group, so
   * this is the last id served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTINFO = 50;

  /**
   * 51 opens the second band and is the first id routed to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTINSTITUTIONALLOGIN = 51;

  private static final int LAYOUT_FRAGMENTLANGUAGECHOOSER = 52;

  private static final int LAYOUT_FRAGMENTLEARN = 53;

  private static final int LAYOUT_FRAGMENTLEAVEREVIEW = 54;

  private static final int LAYOUT_FRAGMENTLESSONCONTENT = 55;

  private static final int LAYOUT_FRAGMENTLESSONINTRO = 56;

  private static final int LAYOUT_FRAGMENTLESSONITEMCONTAINER = 57;

  private static final int LAYOUT_FRAGMENTLESSONLOADING = 58;

  private static final int LAYOUT_FRAGMENTLESSONMENU = 59;

  private static final int LAYOUT_FRAGMENTLESSONRESULTSUMMARY = 60;

  private static final int LAYOUT_FRAGMENTLESSONTRANSCRIPT = 61;

  private static final int LAYOUT_FRAGMENTLEVELCHOOSER = 62;

  private static final int LAYOUT_FRAGMENTMATCHTHEPAIRS = 63;

  private static final int LAYOUT_FRAGMENTMEMORYEXERCISE = 64;

  private static final int LAYOUT_FRAGMENTMICROPHONEPERMISSION = 65;

  private static final int LAYOUT_FRAGMENTODDONEOUT = 66;

  private static final int LAYOUT_FRAGMENTONBOARDINGITEM = 67;

  private static final int LAYOUT_FRAGMENTONBOARDINGITEMSCONTAINER = 68;

  private static final int LAYOUT_FRAGMENTPICTUREFINDER = 69;

  private static final int LAYOUT_FRAGMENTPRACTICE = 70;

  private static final int LAYOUT_FRAGMENTPRACTICEEXPRESSIONS = 71;

  private static final int LAYOUT_FRAGMENTPRACTICELESSONS = 72;

  private static final int LAYOUT_FRAGMENTPRICECOMMUNICATION = 73;

  /**
   * 74; the next value, 75, is declared further down out of order, so scanning these fields by
   * position for the next free number would mislead.
   */
  private static final int LAYOUT_FRAGMENTPRODETAILS = 74;

  /**
   * 76 is declared before 75. Declaration order here does not follow the numbers; only the values
   * matter to the lookup and to both levels of switches.
   */
  private static final int LAYOUT_FRAGMENTPROFILE = 76;

  private static final int LAYOUT_FRAGMENTPROMOTIONCODE = 77;

  private static final int LAYOUT_FRAGMENTPRONUNCIATION = 78;

  /**
   * 75 sits after 76, 77 and 78 in this list but still fills the gap between 74 and 76, so the
   * range 1 to 184 has no hole and no repeat.
   */
  private static final int LAYOUT_FRAGMENTPROWELCOME = 75;

  private static final int LAYOUT_FRAGMENTSALES = 79;

  private static final int LAYOUT_FRAGMENTSETTINGS = 80;

  private static final int LAYOUT_FRAGMENTSHOP = 81;

  private static final int LAYOUT_FRAGMENTSINGLECHOICE = 82;

  private static final int LAYOUT_FRAGMENTSTOREERROR = 83;

  private static final int LAYOUT_FRAGMENTSTORYINTRO = 84;

  private static final int LAYOUT_FRAGMENTSTUDYPLAN = 85;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 86;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYLOGIN = 87;

  private static final int LAYOUT_FRAGMENTTRIALEXPLAINER = 88;

  private static final int LAYOUT_FRAGMENTUIMODESWITCHER = 89;

  private static final int LAYOUT_FRAGMENTUPDATEVERSION = 90;

  private static final int LAYOUT_FRAGMENTUSERPROGRESSSUMMARY = 91;

  private static final int LAYOUT_FRAGMENTWELCOME = 92;

  private static final int LAYOUT_FRAGMENTWORDPUZZLE = 93;

  private static final int LAYOUT_FRAGMENTYOUTUBECHOOSER = 94;

  private static final int LAYOUT_FULLSCREENLOADING = 95;

  private static final int LAYOUT_GRADIENTBADGE = 96;

  private static final int LAYOUT_HEADERSTUDYPLAN = 97;

  private static final int LAYOUT_HUDSHIMMER = 98;

  private static final int LAYOUT_IMAGEWITHSHIMMER = 99;

  /**
   * 100 closes the second band; internalGetViewDataBinding1 handles 51 through 100.
   */
  private static final int LAYOUT_ITEMANSWERCARD = 100;

  /**
   * 101 opens the third band, which internalGetViewDataBinding2 serves up to 150.
   */
  private static final int LAYOUT_ITEMAPPFEEDBACK = 101;

  private static final int LAYOUT_ITEMASSIGNMENTEMPTY = 102;

  private static final int LAYOUT_ITEMASSIGNMENTGROUPHEADER = 103;

  private static final int LAYOUT_ITEMASSIGNMENTGROUPHEADERSHIMMER = 104;

  private static final int LAYOUT_ITEMASSIGNMENTTAG = 105;

  private static final int LAYOUT_ITEMAUTHENTICATIONBUTTON = 106;

  private static final int LAYOUT_ITEMCHATBOTGOAL = 107;

  private static final int LAYOUT_ITEMCHATBOTHELPPLACEHOLDER = 108;

  private static final int LAYOUT_ITEMCHATBOTHELPTEXT = 109;

  private static final int LAYOUT_ITEMCHATBOTMESSAGE = 110;

  private static final int LAYOUT_ITEMCHATBOTMESSAGEIMAGE = 111;

  private static final int LAYOUT_ITEMCHATBOTREACHEDGOAL = 112;

  private static final int LAYOUT_ITEMCHATBOTTYPING = 113;

  private static final int LAYOUT_ITEMCHATBOTUSERMESSAGE = 114;

  private static final int LAYOUT_ITEMCLASSROOMCLASS = 115;

  private static final int LAYOUT_ITEMCLASSROOMCLASSSHIMMER = 116;

  private static final int LAYOUT_ITEMCLASSROOMJOINBUTTON = 117;

  private static final int LAYOUT_ITEMCLASSROOMMENU = 118;

  private static final int LAYOUT_ITEMCONVERSATIONGROUP = 119;

  private static final int LAYOUT_ITEMCONVERSATIONGROUPSHIMMER = 120;

  private static final int LAYOUT_ITEMCONVERSATIONGUIDE = 121;

  private static final int LAYOUT_ITEMCONVERSATIONSPEED = 122;

  private static final int LAYOUT_ITEMDEBUGLESSON = 123;

  private static final int LAYOUT_ITEMDIVIDER = 124;

  private static final int LAYOUT_ITEMEXPRESSION = 125;

  private static final int LAYOUT_ITEMEXPRESSIONCATEGORY = 126;

  private static final int LAYOUT_ITEMEXPRESSIONCATEGORYSHIMMER = 127;

  private static final int LAYOUT_ITEMEXPRESSIONDIVIDER = 128;

  private static final int LAYOUT_ITEMEXPRESSIONEMPTY = 129;

  private static final int LAYOUT_ITEMEXPRESSIONLOADING = 130;

  private static final int LAYOUT_ITEMEXPRESSIONSHIMMER = 131;

  private static final int LAYOUT_ITEMFUNUPDATE = 132;

  private static final int LAYOUT_ITEMIMPRESSUM = 133;

  private static final int LAYOUT_ITEMLEARNINGPROGRESS = 134;

  private static final int LAYOUT_ITEMLESSON = 135;

  private static final int LAYOUT_ITEMLESSONCONTENTHEADER = 136;

  private static final int LAYOUT_ITEMLESSONCONTENTTABLE = 137;

  private static final int LAYOUT_ITEMLESSONCONTENTTEXT = 138;

  private static final int LAYOUT_ITEMLESSONEMPTY = 139;

  private static final int LAYOUT_ITEMLESSONGROUP = 140;

  private static final int LAYOUT_ITEMLESSONGROUPSHIMMER = 141;

  private static final int LAYOUT_ITEMLESSONLOADING = 142;

  private static final int LAYOUT_ITEMLESSONSHIMMER = 143;

  private static final int LAYOUT_ITEMLEVELCONTENTHEADER = 144;

  private static final int LAYOUT_ITEMLEVELCONTENTHEADERSHIMMER = 145;

  private static final int LAYOUT_ITEMLEVELDROPDOWN = 146;

  private static final int LAYOUT_ITEMMEMORYCARD = 147;

  private static final int LAYOUT_ITEMMEMORYIMAGESOLUTION = 148;

  private static final int LAYOUT_ITEMMEMORYTRANSLATESOLUTION = 149;

  /**
   * 150 is the last id of the third band; the next layout id moves to the fourth helper.
   */
  private static final int LAYOUT_ITEMNEXTLEVEL = 150;

  /**
   * 151 opens the fourth band, served by internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMODDONEOUTANSWERCARD = 151;

  private static final int LAYOUT_ITEMONBOARDINGCTA = 152;

  private static final int LAYOUT_ITEMONBOARDINGHEADER = 153;

  private static final int LAYOUT_ITEMPROFEATURE = 154;

  private static final int LAYOUT_ITEMQUESTIONCARD = 155;

  private static final int LAYOUT_ITEMSALESPROFEATURE = 156;

  private static final int LAYOUT_ITEMSELECTABLE = 157;

  private static final int LAYOUT_ITEMSELECTABLESHIMMER = 158;

  private static final int LAYOUT_ITEMSETTINGSAUTHENTICATION = 159;

  private static final int LAYOUT_ITEMSETTINGSHEADER = 160;

  private static final int LAYOUT_ITEMSETTINGSLIST = 161;

  private static final int LAYOUT_ITEMSHOPFAQ = 162;

  private static final int LAYOUT_ITEMSHOPHEADERLAYOUT = 163;

  private static final int LAYOUT_ITEMSHOPPRODUCT = 164;

  private static final int LAYOUT_ITEMSHOPSUPPORT = 165;

  private static final int LAYOUT_ITEMSKILL = 166;

  private static final int LAYOUT_ITEMSTUDYPLAN = 167;

  private static final int LAYOUT_ITEMSUPPORT = 168;

  private static final int LAYOUT_ITEMTRIALEXPLAINER = 169;

  private static final int LAYOUT_LEARNTABSSHIMMER = 170;

  private static final int LAYOUT_LOADINGBUTTON = 171;

  private static final int LAYOUT_MATCHTHEPAIRSITEM = 172;

  private static final int LAYOUT_PRACTICEEXPRESSIONCOUNTER = 173;

  private static final int LAYOUT_PRACTICEVOCABULARYSTRENGTHHEADER = 174;

  private static final int LAYOUT_PROCARD = 175;

  private static final int LAYOUT_SALESTEXTSHIMMER = 176;

  private static final int LAYOUT_TABLECELL = 177;

  private static final int LAYOUT_TIMERVIEW = 178;

  private static final int LAYOUT_TITLEDCHECKBOX = 179;

  private static final int LAYOUT_TOOLTIPCONTENTVIEW = 180;

  private static final int LAYOUT_USERINFOHEADER = 181;

  private static final int LAYOUT_USERINPUTVIEW = 182;

  private static final int LAYOUT_VALIDATIONINPUT = 183;

  /**
   * 184 is the highest id and equals the initial capacity given to the lookup below, one slot for
   * each layout.
   */
  private static final int LAYOUT_YOUTUBEPLAYERVIEW = 184;

  // Maps R.layout ids to the internal ids used by the switches below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(184);

  static {
    // Each put keys on the platform layout id and stores the internal id. SparseIntArray
    // overwrites on a repeated key, so two entries sharing a platform id would leave only the
    // later mapping. The order of puts does not affect lookups, because the array keeps its keys
    // sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_classroom, LAYOUT_ACTIVITYCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_expression_list, LAYOUT_ACTIVITYEXPRESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_full_screen_blocker, LAYOUT_ACTIVITYFULLSCREENBLOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_institutional_user, LAYOUT_ACTIVITYINSTITUTIONALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_lesson, LAYOUT_ACTIVITYLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.answer_item, LAYOUT_ANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.answer_item_view, LAYOUT_ANSWERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.answers_view, LAYOUT_ANSWERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.app_rating, LAYOUT_APPRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.audio_player_view, LAYOUT_AUDIOPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.authentication_button, LAYOUT_AUTHENTICATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.compact_authentication_button, LAYOUT_COMPACTAUTHENTICATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.discount_coupon, LAYOUT_DISCOUNTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.drag_and_drop_item, LAYOUT_DRAGANDDROPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.drag_handle, LAYOUT_DRAGHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.dropdown_notification_hud, LAYOUT_DROPDOWNNOTIFICATIONHUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.expression_favourite_view, LAYOUT_EXPRESSIONFAVOURITEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.flash_card, LAYOUT_FLASHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.footer_study_plan, LAYOUT_FOOTERSTUDYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_assignments, LAYOUT_FRAGMENTASSIGNMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_blanks, LAYOUT_FRAGMENTBLANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_chat_bot, LAYOUT_FRAGMENTCHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_classroom_class_list, LAYOUT_FRAGMENTCLASSROOMCLASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_classroom_join, LAYOUT_FRAGMENTCLASSROOMJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_classroom_leave, LAYOUT_FRAGMENTCLASSROOMLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_classroom_menu, LAYOUT_FRAGMENTCLASSROOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_conversation_guide, LAYOUT_FRAGMENTCONVERSATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_conversation_speed, LAYOUT_FRAGMENTCONVERSATIONSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_debug_lessons, LAYOUT_FRAGMENTDEBUGLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_discount_success, LAYOUT_FRAGMENTDISCOUNTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_dkt_offboarding, LAYOUT_FRAGMENTDKTOFFBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_drag_and_drop, LAYOUT_FRAGMENTDRAGANDDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_expression, LAYOUT_FRAGMENTEXPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_expression_list, LAYOUT_FRAGMENTEXPRESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_family_product_info, LAYOUT_FRAGMENTFAMILYPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_fill_the_gap, LAYOUT_FRAGMENTFILLTHEGAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_flash_card, LAYOUT_FRAGMENTFLASHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_flash_card_bottom_sheet, LAYOUT_FRAGMENTFLASHCARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_flash_cards_pager, LAYOUT_FRAGMENTFLASHCARDSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_image_descriptor, LAYOUT_FRAGMENTIMAGEDESCRIPTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_in_app_message, LAYOUT_FRAGMENTINAPPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_institutional_login, LAYOUT_FRAGMENTINSTITUTIONALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_language_chooser, LAYOUT_FRAGMENTLANGUAGECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_learn, LAYOUT_FRAGMENTLEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_leave_review, LAYOUT_FRAGMENTLEAVEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_content, LAYOUT_FRAGMENTLESSONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_intro, LAYOUT_FRAGMENTLESSONINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_item_container, LAYOUT_FRAGMENTLESSONITEMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_loading, LAYOUT_FRAGMENTLESSONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_menu, LAYOUT_FRAGMENTLESSONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_result_summary, LAYOUT_FRAGMENTLESSONRESULTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_lesson_transcript, LAYOUT_FRAGMENTLESSONTRANSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_level_chooser, LAYOUT_FRAGMENTLEVELCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_match_the_pairs, LAYOUT_FRAGMENTMATCHTHEPAIRS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_memory_exercise, LAYOUT_FRAGMENTMEMORYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_microphone_permission, LAYOUT_FRAGMENTMICROPHONEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_odd_one_out, LAYOUT_FRAGMENTODDONEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_onboarding_item, LAYOUT_FRAGMENTONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_onboarding_items_container, LAYOUT_FRAGMENTONBOARDINGITEMSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_picture_finder, LAYOUT_FRAGMENTPICTUREFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_practice, LAYOUT_FRAGMENTPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_practice_expressions, LAYOUT_FRAGMENTPRACTICEEXPRESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_practice_lessons, LAYOUT_FRAGMENTPRACTICELESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_price_communication, LAYOUT_FRAGMENTPRICECOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_pro_details, LAYOUT_FRAGMENTPRODETAILS);
    // Put order here runs 74, 75, 76, even though the fields were declared 74, 76, 77, 78, 75; the
    // stored value alone decides the band and helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_pro_welcome, LAYOUT_FRAGMENTPROWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_promotion_code, LAYOUT_FRAGMENTPROMOTIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_pronunciation, LAYOUT_FRAGMENTPRONUNCIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_sales, LAYOUT_FRAGMENTSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_single_choice, LAYOUT_FRAGMENTSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_store_error, LAYOUT_FRAGMENTSTOREERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_story_intro, LAYOUT_FRAGMENTSTORYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_study_plan, LAYOUT_FRAGMENTSTUDYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_third_party_login, LAYOUT_FRAGMENTTHIRDPARTYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_trial_explainer, LAYOUT_FRAGMENTTRIALEXPLAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_ui_mode_switcher, LAYOUT_FRAGMENTUIMODESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_update_version, LAYOUT_FRAGMENTUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_user_progress_summary, LAYOUT_FRAGMENTUSERPROGRESSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_word_puzzle, LAYOUT_FRAGMENTWORDPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.fragment_youtube_chooser, LAYOUT_FRAGMENTYOUTUBECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.full_screen_loading, LAYOUT_FULLSCREENLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.gradient_badge, LAYOUT_GRADIENTBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.header_study_plan, LAYOUT_HEADERSTUDYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.hud_shimmer, LAYOUT_HUDSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.image_with_shimmer, LAYOUT_IMAGEWITHSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_answer_card, LAYOUT_ITEMANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_app_feedback, LAYOUT_ITEMAPPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_assignment_empty, LAYOUT_ITEMASSIGNMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_assignment_group_header, LAYOUT_ITEMASSIGNMENTGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_assignment_group_header_shimmer, LAYOUT_ITEMASSIGNMENTGROUPHEADERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_assignment_tag, LAYOUT_ITEMASSIGNMENTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_authentication_button, LAYOUT_ITEMAUTHENTICATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_goal, LAYOUT_ITEMCHATBOTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_help_placeholder, LAYOUT_ITEMCHATBOTHELPPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_help_text, LAYOUT_ITEMCHATBOTHELPTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_message, LAYOUT_ITEMCHATBOTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_message_image, LAYOUT_ITEMCHATBOTMESSAGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_reached_goal, LAYOUT_ITEMCHATBOTREACHEDGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_typing, LAYOUT_ITEMCHATBOTTYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_chatbot_user_message, LAYOUT_ITEMCHATBOTUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_classroom_class, LAYOUT_ITEMCLASSROOMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_classroom_class_shimmer, LAYOUT_ITEMCLASSROOMCLASSSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_classroom_join_button, LAYOUT_ITEMCLASSROOMJOINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_classroom_menu, LAYOUT_ITEMCLASSROOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_conversation_group, LAYOUT_ITEMCONVERSATIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_conversation_group_shimmer, LAYOUT_ITEMCONVERSATIONGROUPSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_conversation_guide, LAYOUT_ITEMCONVERSATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_conversation_speed, LAYOUT_ITEMCONVERSATIONSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_debug_lesson, LAYOUT_ITEMDEBUGLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_divider, LAYOUT_ITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression, LAYOUT_ITEMEXPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_category, LAYOUT_ITEMEXPRESSIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_category_shimmer, LAYOUT_ITEMEXPRESSIONCATEGORYSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_divider, LAYOUT_ITEMEXPRESSIONDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_empty, LAYOUT_ITEMEXPRESSIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_loading, LAYOUT_ITEMEXPRESSIONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_expression_shimmer, LAYOUT_ITEMEXPRESSIONSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_fun_update, LAYOUT_ITEMFUNUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_impressum, LAYOUT_ITEMIMPRESSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_learning_progress, LAYOUT_ITEMLEARNINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson, LAYOUT_ITEMLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_content_header, LAYOUT_ITEMLESSONCONTENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_content_table, LAYOUT_ITEMLESSONCONTENTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_content_text, LAYOUT_ITEMLESSONCONTENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_empty, LAYOUT_ITEMLESSONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_group, LAYOUT_ITEMLESSONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_group_shimmer, LAYOUT_ITEMLESSONGROUPSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_loading, LAYOUT_ITEMLESSONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_lesson_shimmer, LAYOUT_ITEMLESSONSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_level_content_header, LAYOUT_ITEMLEVELCONTENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_level_content_header_shimmer, LAYOUT_ITEMLEVELCONTENTHEADERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_level_dropdown, LAYOUT_ITEMLEVELDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_memory_card, LAYOUT_ITEMMEMORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_memory_image_solution, LAYOUT_ITEMMEMORYIMAGESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_memory_translate_solution, LAYOUT_ITEMMEMORYTRANSLATESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_next_level, LAYOUT_ITEMNEXTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_odd_one_out_answer_card, LAYOUT_ITEMODDONEOUTANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_onboarding_cta, LAYOUT_ITEMONBOARDINGCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_onboarding_header, LAYOUT_ITEMONBOARDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_pro_feature, LAYOUT_ITEMPROFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_question_card, LAYOUT_ITEMQUESTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_sales_pro_feature, LAYOUT_ITEMSALESPROFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_selectable, LAYOUT_ITEMSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_selectable_shimmer, LAYOUT_ITEMSELECTABLESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_settings_authentication, LAYOUT_ITEMSETTINGSAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_settings_header, LAYOUT_ITEMSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_settings_list, LAYOUT_ITEMSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_shop_faq, LAYOUT_ITEMSHOPFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_shop_header_layout, LAYOUT_ITEMSHOPHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_shop_product, LAYOUT_ITEMSHOPPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_shop_support, LAYOUT_ITEMSHOPSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_skill, LAYOUT_ITEMSKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_study_plan, LAYOUT_ITEMSTUDYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_support, LAYOUT_ITEMSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.item_trial_explainer, LAYOUT_ITEMTRIALEXPLAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.learn_tabs_shimmer, LAYOUT_LEARNTABSSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.loading_button, LAYOUT_LOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.match_the_pairs_item, LAYOUT_MATCHTHEPAIRSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.practice_expression_counter, LAYOUT_PRACTICEEXPRESSIONCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.practice_vocabulary_strength_header, LAYOUT_PRACTICEVOCABULARYSTRENGTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.pro_card, LAYOUT_PROCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.sales_text_shimmer, LAYOUT_SALESTEXTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.table_cell, LAYOUT_TABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.timer_view, LAYOUT_TIMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.titled_checkbox, LAYOUT_TITLEDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.tooltip_content_view, LAYOUT_TOOLTIPCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.user_info_header, LAYOUT_USERINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.user_input_view, LAYOUT_USERINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.validation_input, LAYOUT_VALIDATIONINPUT);
    // Last of the 184 entries. A layout missing from these puts is unknown to getDataBinder, which
    // then returns null without checking the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.xeropan.R.layout.youtube_player_view, LAYOUT_YOUTUBEPLAYERVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder calls it only after confirming a
   * non-null tag, but the method is public and static. A direct caller may therefore pass a null
   * tag, which fails the equals check and throws IllegalArgumentException with "Received: null".
   * An id outside 1 to 50 matches no case and returns null. Each case accepts exactly one tag
   * string: the layout name with the prefix layout/ and the suffix _0.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Holds fifty cases; spreading the 184 layouts over four methods keeps each switch to at most
    // fifty.
    switch(internalId) {
      // Id 1, reached from R.layout.activity_classroom. Example: a root tagged
      // layout/activity_classroom_0 yields a HelpLabelBinder, while layout/activity_dashboard_0
      // arriving with id 1 throws, because each case checks its own layout's tag only.
      case  LAYOUT_ACTIVITYCLASSROOM: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and reaches the throw below.
        if ("layout/activity_classroom_0".equals(tag)) {
          return new HelpLabelBinder(component, view);
        }
        // Each case ends in a return or a throw, never a break, so no case falls into the next and
        // a wrong tag never returns null silently.
        throw new IllegalArgumentException("The tag for activity_classroom is invalid. Received: " + tag);
      }
      // Id 2, reached from R.layout.activity_dashboard through getDataBinder's first case group.
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      // Id 3; a root tagged layout/activity_dashboard_0 sent here with id 3 throws.
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new AppContextHolder(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      // Id 4, put for R.layout.activity_expression_list in the static block.
      case  LAYOUT_ACTIVITYEXPRESSIONLIST: {
        if ("layout/activity_expression_list_0".equals(tag)) {
          return new AssignmentsViewModel(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_expression_list is invalid. Received: " + tag);
      }
      // Id 5, reached from R.layout.activity_full_screen_blocker.
      case  LAYOUT_ACTIVITYFULLSCREENBLOCKER: {
        if ("layout/activity_full_screen_blocker_0".equals(tag)) {
          return new AnimationRunnerImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_screen_blocker is invalid. Received: " + tag);
      }
      // Id 6; any tag except layout/activity_institutional_user_0 throws.
      case  LAYOUT_ACTIVITYINSTITUTIONALUSER: {
        if ("layout/activity_institutional_user_0".equals(tag)) {
          return new AuthenticatorViewModelImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_institutional_user is invalid. Received: " + tag);
      }
      // Id 7, reached from R.layout.activity_lesson through the first router group.
      case  LAYOUT_ACTIVITYLESSON: {
        if ("layout/activity_lesson_0".equals(tag)) {
          return new LessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lesson is invalid. Received: " + tag);
      }
      // Id 8, reached from R.layout.activity_onboarding.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // Id 9; layout/activity_shop_0 arriving here with id 9 throws.
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // Id 10, reached from R.layout.activity_shop.
      case  LAYOUT_ACTIVITYSHOP: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new ActivityShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      // Id 11, the last activity layout in the first band.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Id 12, reached from R.layout.answer_item; layout/answer_item_view_0 does not match here
      // and throws.
      case  LAYOUT_ANSWERITEM: {
        if ("layout/answer_item_0".equals(tag)) {
          return new LearnViewModelImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for answer_item is invalid. Received: " + tag);
      }
      // Id 13; only layout/answer_item_view_0 is accepted, not layout/answer_item_0.
      case  LAYOUT_ANSWERITEMVIEW: {
        if ("layout/answer_item_view_0".equals(tag)) {
          return new AnswerItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answer_item_view is invalid. Received: " + tag);
      }
      // Id 14, reached from R.layout.answers_view.
      case  LAYOUT_ANSWERSVIEW: {
        if ("layout/answers_view_0".equals(tag)) {
          return new AnswersViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answers_view is invalid. Received: " + tag);
      }
      // Id 15, reached from R.layout.app_rating.
      case  LAYOUT_APPRATING: {
        if ("layout/app_rating_0".equals(tag)) {
          return new AppRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_rating is invalid. Received: " + tag);
      }
      // Id 16, reached from R.layout.audio_player_view through the first group.
      case  LAYOUT_AUDIOPLAYERVIEW: {
        if ("layout/audio_player_view_0".equals(tag)) {
          return new DktIdentityProvider(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_player_view is invalid. Received: " + tag);
      }
      // Id 17; layout/compact_authentication_button_0 sent here with id 17 throws.
      case  LAYOUT_AUTHENTICATIONBUTTON: {
        if ("layout/authentication_button_0".equals(tag)) {
          return new AuthenticationButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for authentication_button is invalid. Received: " + tag);
      }
      // Id 18, reached from R.layout.compact_authentication_button.
      case  LAYOUT_COMPACTAUTHENTICATIONBUTTON: {
        if ("layout/compact_authentication_button_0".equals(tag)) {
          return new CompactAuthenticationButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for compact_authentication_button is invalid. Received: " + tag);
      }
      // Id 19, reached from R.layout.discount_coupon.
      case  LAYOUT_DISCOUNTCOUPON: {
        if ("layout/discount_coupon_0".equals(tag)) {
          return new ChatMessage(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_coupon is invalid. Received: " + tag);
      }
      // Id 20, reached from R.layout.drag_and_drop_item.
      case  LAYOUT_DRAGANDDROPITEM: {
        if ("layout/drag_and_drop_item_0".equals(tag)) {
          return new DragAndDropItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drag_and_drop_item is invalid. Received: " + tag);
      }
      // Id 21, reached from R.layout.drag_handle.
      case  LAYOUT_DRAGHANDLE: {
        if ("layout/drag_handle_0".equals(tag)) {
          return new DragHandleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drag_handle is invalid. Received: " + tag);
      }
      // Id 22, reached from R.layout.dropdown_notification_hud.
      case  LAYOUT_DROPDOWNNOTIFICATIONHUD: {
        if ("layout/dropdown_notification_hud_0".equals(tag)) {
          return new DropdownNotificationHudBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_notification_hud is invalid. Received: " + tag);
      }
      // Id 23, reached from R.layout.expression_favourite_view.
      case  LAYOUT_EXPRESSIONFAVOURITEVIEW: {
        if ("layout/expression_favourite_view_0".equals(tag)) {
          return new ExpressionFavouriteViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expression_favourite_view is invalid. Received: " + tag);
      }
      // Id 24; layout/fragment_flash_card_0 sent here with id 24 throws.
      case  LAYOUT_FLASHCARD: {
        if ("layout/flash_card_0".equals(tag)) {
          return new FlashCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flash_card is invalid. Received: " + tag);
      }
      // Id 25, reached from R.layout.footer_study_plan.
      case  LAYOUT_FOOTERSTUDYPLAN: {
        if ("layout/footer_study_plan_0".equals(tag)) {
          return new FooterStudyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_study_plan is invalid. Received: " + tag);
      }
      // Id 26, the first fragment layout, reached from R.layout.fragment_assignments.
      case  LAYOUT_FRAGMENTASSIGNMENTS: {
        if ("layout/fragment_assignments_0".equals(tag)) {
          return new FragmentAssignmentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assignments is invalid. Received: " + tag);
      }
      // Id 27, reached from R.layout.fragment_blanks.
      case  LAYOUT_FRAGMENTBLANKS: {
        if ("layout/fragment_blanks_0".equals(tag)) {
          return new FragmentBlanksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blanks is invalid. Received: " + tag);
      }
      // Id 28, reached from R.layout.fragment_chat_bot.
      case  LAYOUT_FRAGMENTCHATBOT: {
        if ("layout/fragment_chat_bot_0".equals(tag)) {
          return new FragmentChatBotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_bot is invalid. Received: " + tag);
      }
      // Id 29; layout/fragment_single_choice_0 would throw here, since that tag belongs to id 82.
      case  LAYOUT_FRAGMENTCHOICE: {
        if ("layout/fragment_choice_0".equals(tag)) {
          return new ChoiceDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice is invalid. Received: " + tag);
      }
      // Id 30, reached from R.layout.fragment_classroom_class_list.
      case  LAYOUT_FRAGMENTCLASSROOMCLASSLIST: {
        if ("layout/fragment_classroom_class_list_0".equals(tag)) {
          return new FragmentClassroomClassListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classroom_class_list is invalid. Received: " + tag);
      }
      // Id 31, reached from R.layout.fragment_classroom_join.
      case  LAYOUT_FRAGMENTCLASSROOMJOIN: {
        if ("layout/fragment_classroom_join_0".equals(tag)) {
          return new FragmentClassroomJoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classroom_join is invalid. Received: " + tag);
      }
      // Id 32, reached from R.layout.fragment_classroom_leave.
      case  LAYOUT_FRAGMENTCLASSROOMLEAVE: {
        if ("layout/fragment_classroom_leave_0".equals(tag)) {
          return new BlanksModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classroom_leave is invalid. Received: " + tag);
      }
      // Id 33, reached from R.layout.fragment_classroom_menu.
      case  LAYOUT_FRAGMENTCLASSROOMMENU: {
        if ("layout/fragment_classroom_menu_0".equals(tag)) {
          return new FragmentClassroomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classroom_menu is invalid. Received: " + tag);
      }
      // Id 34, reached from R.layout.fragment_conversation_guide.
      case  LAYOUT_FRAGMENTCONVERSATIONGUIDE: {
        if ("layout/fragment_conversation_guide_0".equals(tag)) {
          return new TextChatMessage(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_guide is invalid. Received: " + tag);
      }
      // Id 35, reached from R.layout.fragment_conversation_speed.
      case  LAYOUT_FRAGMENTCONVERSATIONSPEED: {
        if ("layout/fragment_conversation_speed_0".equals(tag)) {
          return new FragmentConversationSpeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_speed is invalid. Received: " + tag);
      }
      // Id 36; layout/fragment_debug_lessons_0 is a different tag and throws here.
      case  LAYOUT_FRAGMENTDEBUG: {
        if ("layout/fragment_debug_0".equals(tag)) {
          return new FragmentDebugBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
      }
      // Id 37, reached from R.layout.fragment_debug_lessons.
      case  LAYOUT_FRAGMENTDEBUGLESSONS: {
        if ("layout/fragment_debug_lessons_0".equals(tag)) {
          return new FragmentDebugLessonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_lessons is invalid. Received: " + tag);
      }
      // Id 38, reached from R.layout.fragment_discount_success.
      case  LAYOUT_FRAGMENTDISCOUNTSUCCESS: {
        if ("layout/fragment_discount_success_0".equals(tag)) {
          return new FragmentDiscountSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount_success is invalid. Received: " + tag);
      }
      // Id 39, reached from R.layout.fragment_dkt_offboarding.
      case  LAYOUT_FRAGMENTDKTOFFBOARDING: {
        if ("layout/fragment_dkt_offboarding_0".equals(tag)) {
          return new FragmentDktOffboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dkt_offboarding is invalid. Received: " + tag);
      }
      // Id 40, reached from R.layout.fragment_drag_and_drop.
      case  LAYOUT_FRAGMENTDRAGANDDROP: {
        if ("layout/fragment_drag_and_drop_0".equals(tag)) {
          return new FragmentDragAndDropBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drag_and_drop is invalid. Received: " + tag);
      }
      // Id 41; layout/fragment_expression_list_0 belongs to id 42 and throws here.
      case  LAYOUT_FRAGMENTEXPRESSION: {
        if ("layout/fragment_expression_0".equals(tag)) {
          return new DatabaseModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expression is invalid. Received: " + tag);
      }
      // Id 42, reached from R.layout.fragment_expression_list.
      case  LAYOUT_FRAGMENTEXPRESSIONLIST: {
        if ("layout/fragment_expression_list_0".equals(tag)) {
          return new ExpressionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expression_list is invalid. Received: " + tag);
      }
      // Id 43, reached from R.layout.fragment_family_product_info.
      case  LAYOUT_FRAGMENTFAMILYPRODUCTINFO: {
        if ("layout/fragment_family_product_info_0".equals(tag)) {
          return new FragmentFamilyProductInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_product_info is invalid. Received: " + tag);
      }
      // Id 44, reached from R.layout.fragment_fill_the_gap.
      case  LAYOUT_FRAGMENTFILLTHEGAP: {
        if ("layout/fragment_fill_the_gap_0".equals(tag)) {
          return new DalsaLixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_the_gap is invalid. Received: " + tag);
      }
      // Id 45, reached from R.layout.fragment_flash_card.
      case  LAYOUT_FRAGMENTFLASHCARD: {
        if ("layout/fragment_flash_card_0".equals(tag)) {
          return new FragmentFlashCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash_card is invalid. Received: " + tag);
      }
      // Id 46, reached from R.layout.fragment_flash_card_bottom_sheet.
      case  LAYOUT_FRAGMENTFLASHCARDBOTTOMSHEET: {
        if ("layout/fragment_flash_card_bottom_sheet_0".equals(tag)) {
          return new DragAndDropModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash_card_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 47, reached from R.layout.fragment_flash_cards_pager.
      case  LAYOUT_FRAGMENTFLASHCARDSPAGER: {
        if ("layout/fragment_flash_cards_pager_0".equals(tag)) {
          return new FragmentFlashCardsPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash_cards_pager is invalid. Received: " + tag);
      }
      // Id 48, reached from R.layout.fragment_image_descriptor.
      case  LAYOUT_FRAGMENTIMAGEDESCRIPTOR: {
        if ("layout/fragment_image_descriptor_0".equals(tag)) {
          return new FragmentImageDescriptorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_descriptor is invalid. Received: " + tag);
      }
      // Id 49, reached from R.layout.fragment_in_app_message.
      case  LAYOUT_FRAGMENTINAPPMESSAGE: {
        if ("layout/fragment_in_app_message_0".equals(tag)) {
          return new FragmentInAppMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_message is invalid. Received: " + tag);
      }
      // Id 50, the last case of the first band.
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new FragmentInfoBinding(component, view);
        }
        // The message embeds the received tag's string form, so a tag such as
        // layout/fragment_info_1 shows up in the exception text.
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50; getDataBinder never routes such an id here, so only a
    // direct call to this public method returns null.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, the second band. Like internalGetViewDataBinding0
   * it is public and static, so it can be called without an instance. An id outside its band
   * returns null, and any tag other than the one expected for the id throws
   * IllegalArgumentException. Its cases list 75 before 76, following the put order rather than the
   * field order.
   */
  public static ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Fifty cases, ids 51 through 100, matching the second case group in getDataBinder.
    switch(internalId) {
      // Id 51, reached from R.layout.fragment_institutional_login through getDataBinder's second
      // group.
      case  LAYOUT_FRAGMENTINSTITUTIONALLOGIN: {
        if ("layout/fragment_institutional_login_0".equals(tag)) {
          return new FragmentInstitutionalLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_institutional_login is invalid. Received: " + tag);
      }
      // Id 52, reached from R.layout.fragment_language_chooser.
      case  LAYOUT_FRAGMENTLANGUAGECHOOSER: {
        if ("layout/fragment_language_chooser_0".equals(tag)) {
          return new FragmentLanguageChooserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_chooser is invalid. Received: " + tag);
      }
      // Id 53; layout/fragment_learn_0 is the only accepted tag.
      case  LAYOUT_FRAGMENTLEARN: {
        if ("layout/fragment_learn_0".equals(tag)) {
          return new LevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn is invalid. Received: " + tag);
      }
      // Id 54, reached from R.layout.fragment_leave_review.
      case  LAYOUT_FRAGMENTLEAVEREVIEW: {
        if ("layout/fragment_leave_review_0".equals(tag)) {
          return new FragmentLeaveReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_review is invalid. Received: " + tag);
      }
      // Id 55, reached from R.layout.fragment_lesson_content.
      case  LAYOUT_FRAGMENTLESSONCONTENT: {
        if ("layout/fragment_lesson_content_0".equals(tag)) {
          return new FragmentLessonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_content is invalid. Received: " + tag);
      }
      // Id 56, reached from R.layout.fragment_lesson_intro.
      case  LAYOUT_FRAGMENTLESSONINTRO: {
        if ("layout/fragment_lesson_intro_0".equals(tag)) {
          return new FragmentLessonIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_intro is invalid. Received: " + tag);
      }
      // Id 57, reached from R.layout.fragment_lesson_item_container.
      case  LAYOUT_FRAGMENTLESSONITEMCONTAINER: {
        if ("layout/fragment_lesson_item_container_0".equals(tag)) {
          return new ExerciseCorrectionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_item_container is invalid. Received: " + tag);
      }
      // Id 58, reached from R.layout.fragment_lesson_loading.
      case  LAYOUT_FRAGMENTLESSONLOADING: {
        if ("layout/fragment_lesson_loading_0".equals(tag)) {
          return new FragmentLessonLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_loading is invalid. Received: " + tag);
      }
      // Id 59, reached from R.layout.fragment_lesson_menu.
      case  LAYOUT_FRAGMENTLESSONMENU: {
        if ("layout/fragment_lesson_menu_0".equals(tag)) {
          return new FragmentLessonMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_menu is invalid. Received: " + tag);
      }
      // Id 60, reached from R.layout.fragment_lesson_result_summary.
      case  LAYOUT_FRAGMENTLESSONRESULTSUMMARY: {
        if ("layout/fragment_lesson_result_summary_0".equals(tag)) {
          return new FragmentModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_result_summary is invalid. Received: " + tag);
      }
      // Id 61, reached from R.layout.fragment_lesson_transcript.
      case  LAYOUT_FRAGMENTLESSONTRANSCRIPT: {
        if ("layout/fragment_lesson_transcript_0".equals(tag)) {
          return new FragmentLessonTranscriptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_transcript is invalid. Received: " + tag);
      }
      // Id 62, reached from R.layout.fragment_level_chooser.
      case  LAYOUT_FRAGMENTLEVELCHOOSER: {
        if ("layout/fragment_level_chooser_0".equals(tag)) {
          return new FragmentLevelChooserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level_chooser is invalid. Received: " + tag);
      }
      // Id 63; layout/match_the_pairs_item_0 belongs to id 172 and throws here.
      case  LAYOUT_FRAGMENTMATCHTHEPAIRS: {
        if ("layout/fragment_match_the_pairs_0".equals(tag)) {
          return new FragmentMatchThePairsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_the_pairs is invalid. Received: " + tag);
      }
      // Id 64, reached from R.layout.fragment_memory_exercise.
      case  LAYOUT_FRAGMENTMEMORYEXERCISE: {
        if ("layout/fragment_memory_exercise_0".equals(tag)) {
          return new FragmentMemoryExerciseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_memory_exercise is invalid. Received: " + tag);
      }
      // Id 65, reached from R.layout.fragment_microphone_permission.
      case  LAYOUT_FRAGMENTMICROPHONEPERMISSION: {
        if ("layout/fragment_microphone_permission_0".equals(tag)) {
          return new FragmentMicrophonePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_microphone_permission is invalid. Received: " + tag);
      }
      // Id 66, reached from R.layout.fragment_odd_one_out.
      case  LAYOUT_FRAGMENTODDONEOUT: {
        if ("layout/fragment_odd_one_out_0".equals(tag)) {
          return new FragmentOddOneOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_odd_one_out is invalid. Received: " + tag);
      }
      // Id 67; layout/fragment_onboarding_items_container_0 belongs to id 68 and throws here.
      case  LAYOUT_FRAGMENTONBOARDINGITEM: {
        if ("layout/fragment_onboarding_item_0".equals(tag)) {
          return new FragmentOnboardingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_item is invalid. Received: " + tag);
      }
      // Id 68, reached from R.layout.fragment_onboarding_items_container.
      case  LAYOUT_FRAGMENTONBOARDINGITEMSCONTAINER: {
        if ("layout/fragment_onboarding_items_container_0".equals(tag)) {
          return new LessonContentModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_items_container is invalid. Received: " + tag);
      }
      // Id 69, reached from R.layout.fragment_picture_finder.
      case  LAYOUT_FRAGMENTPICTUREFINDER: {
        if ("layout/fragment_picture_finder_0".equals(tag)) {
          return new FragmentPictureFinderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_picture_finder is invalid. Received: " + tag);
      }
      // Id 70, reached from R.layout.fragment_practice.
      case  LAYOUT_FRAGMENTPRACTICE: {
        if ("layout/fragment_practice_0".equals(tag)) {
          return new FragmentPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice is invalid. Received: " + tag);
      }
      // Id 71, reached from R.layout.fragment_practice_expressions.
      case  LAYOUT_FRAGMENTPRACTICEEXPRESSIONS: {
        if ("layout/fragment_practice_expressions_0".equals(tag)) {
          return new FragmentPracticeExpressionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_expressions is invalid. Received: " + tag);
      }
      // Id 72, reached from R.layout.fragment_practice_lessons.
      case  LAYOUT_FRAGMENTPRACTICELESSONS: {
        if ("layout/fragment_practice_lessons_0".equals(tag)) {
          return new LessonItemContainerModule(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_lessons is invalid. Received: " + tag);
      }
      // Id 73, reached from R.layout.fragment_price_communication.
      case  LAYOUT_FRAGMENTPRICECOMMUNICATION: {
        if ("layout/fragment_price_communication_0".equals(tag)) {
          return new FragmentPriceCommunicationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_communication is invalid. Received: " + tag);
      }
      // Id 74, reached from R.layout.fragment_pro_details.
      case  LAYOUT_FRAGMENTPRODETAILS: {
        if ("layout/fragment_pro_details_0".equals(tag)) {
          return new FragmentProDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_details is invalid. Received: " + tag);
      }
      // Id 75, placed between 74 and 76 here even though its field is declared after 78.
      case  LAYOUT_FRAGMENTPROWELCOME: {
        if ("layout/fragment_pro_welcome_0".equals(tag)) {
          return new FragmentProWelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_welcome is invalid. Received: " + tag);
      }
      // Id 76, reached from R.layout.fragment_profile.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // Id 77, reached from R.layout.fragment_promotion_code.
      case  LAYOUT_FRAGMENTPROMOTIONCODE: {
        if ("layout/fragment_promotion_code_0".equals(tag)) {
          return new FragmentPromotionCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotion_code is invalid. Received: " + tag);
      }
      // Id 78, reached from R.layout.fragment_pronunciation.
      case  LAYOUT_FRAGMENTPRONUNCIATION: {
        if ("layout/fragment_pronunciation_0".equals(tag)) {
          return new PronunciationExerciseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pronunciation is invalid. Received: " + tag);
      }
      // Id 79, reached from R.layout.fragment_sales.
      case  LAYOUT_FRAGMENTSALES: {
        if ("layout/fragment_sales_0".equals(tag)) {
          return new FragmentSalesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales is invalid. Received: " + tag);
      }
      // Id 80; layout/activity_settings_0 belongs to id 9 and throws here.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // Id 81, reached from R.layout.fragment_shop.
      case  LAYOUT_FRAGMENTSHOP: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new FragmentShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
      // Id 82, reached from R.layout.fragment_single_choice.
      case  LAYOUT_FRAGMENTSINGLECHOICE: {
        if ("layout/fragment_single_choice_0".equals(tag)) {
          return new FragmentSingleChoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_choice is invalid. Received: " + tag);
      }
      // Id 83, reached from R.layout.fragment_store_error.
      case  LAYOUT_FRAGMENTSTOREERROR: {
        if ("layout/fragment_store_error_0".equals(tag)) {
          return new FragmentStoreErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_error is invalid. Received: " + tag);
      }
      // Id 84, reached from R.layout.fragment_story_intro.
      case  LAYOUT_FRAGMENTSTORYINTRO: {
        if ("layout/fragment_story_intro_0".equals(tag)) {
          return new FragmentStoryIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_intro is invalid. Received: " + tag);
      }
      // Id 85; layout/item_study_plan_0 belongs to id 167 and throws here.
      case  LAYOUT_FRAGMENTSTUDYPLAN: {
        if ("layout/fragment_study_plan_0".equals(tag)) {
          return new FragmentStudyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_plan is invalid. Received: " + tag);
      }
      // Id 86, reached from R.layout.fragment_terms_and_conditions.
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
      // Id 87, reached from R.layout.fragment_third_party_login.
      case  LAYOUT_FRAGMENTTHIRDPARTYLOGIN: {
        if ("layout/fragment_third_party_login_0".equals(tag)) {
          return new FragmentThirdPartyLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_party_login is invalid. Received: " + tag);
      }
      // Id 88, reached from R.layout.fragment_trial_explainer.
      case  LAYOUT_FRAGMENTTRIALEXPLAINER: {
        if ("layout/fragment_trial_explainer_0".equals(tag)) {
          return new FragmentTrialExplainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trial_explainer is invalid. Received: " + tag);
      }
      // Id 89, reached from R.layout.fragment_ui_mode_switcher.
      case  LAYOUT_FRAGMENTUIMODESWITCHER: {
        if ("layout/fragment_ui_mode_switcher_0".equals(tag)) {
          return new FragmentUiModeSwitcherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ui_mode_switcher is invalid. Received: " + tag);
      }
      // Id 90, reached from R.layout.fragment_update_version.
      case  LAYOUT_FRAGMENTUPDATEVERSION: {
        if ("layout/fragment_update_version_0".equals(tag)) {
          return new FragmentUpdateVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_version is invalid. Received: " + tag);
      }
      // Id 91, reached from R.layout.fragment_user_progress_summary.
      case  LAYOUT_FRAGMENTUSERPROGRESSSUMMARY: {
        if ("layout/fragment_user_progress_summary_0".equals(tag)) {
          return new DrariNexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_progress_summary is invalid. Received: " + tag);
      }
      // Id 92, reached from R.layout.fragment_welcome.
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      // Id 93, reached from R.layout.fragment_word_puzzle.
      case  LAYOUT_FRAGMENTWORDPUZZLE: {
        if ("layout/fragment_word_puzzle_0".equals(tag)) {
          return new FragmentWordPuzzleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_puzzle is invalid. Received: " + tag);
      }
      // Id 94, the last fragment layout in the second band.
      case  LAYOUT_FRAGMENTYOUTUBECHOOSER: {
        if ("layout/fragment_youtube_chooser_0".equals(tag)) {
          return new FragmentYoutubeChooserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_chooser is invalid. Received: " + tag);
      }
      // Id 95, reached from R.layout.full_screen_loading.
      case  LAYOUT_FULLSCREENLOADING: {
        if ("layout/full_screen_loading_0".equals(tag)) {
          return new FullScreenLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_loading is invalid. Received: " + tag);
      }
      // Id 96, reached from R.layout.gradient_badge.
      case  LAYOUT_GRADIENTBADGE: {
        if ("layout/gradient_badge_0".equals(tag)) {
          return new GradientBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gradient_badge is invalid. Received: " + tag);
      }
      // Id 97; layout/footer_study_plan_0 belongs to id 25 and throws here.
      case  LAYOUT_HEADERSTUDYPLAN: {
        if ("layout/header_study_plan_0".equals(tag)) {
          return new HeaderStudyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_study_plan is invalid. Received: " + tag);
      }
      // Id 98, reached from R.layout.hud_shimmer.
      case  LAYOUT_HUDSHIMMER: {
        if ("layout/hud_shimmer_0".equals(tag)) {
          return new HudShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hud_shimmer is invalid. Received: " + tag);
      }
      // Id 99, reached from R.layout.image_with_shimmer.
      case  LAYOUT_IMAGEWITHSHIMMER: {
        if ("layout/image_with_shimmer_0".equals(tag)) {
          return new ImageWithShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_with_shimmer is invalid. Received: " + tag);
      }
      // Id 100, the last case of the second band.
      case  LAYOUT_ITEMANSWERCARD: {
        if ("layout/item_answer_card_0".equals(tag)) {
          return new ItemAnswerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_answer_card is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150. The method is private and belongs to the
   * instance, so its only caller is getDataBinder, which has already rejected a null tag. The tag
   * check here therefore fails only on a non-null string other than the one expected for the id.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Fifty cases, ids 101 through 150, matching getDataBinder's third group.
    switch(internalId) {
      // Id 101, reached from R.layout.item_app_feedback through the third group.
      case  LAYOUT_ITEMAPPFEEDBACK: {
        if ("layout/item_app_feedback_0".equals(tag)) {
          return new ItemAppFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_feedback is invalid. Received: " + tag);
      }
      // Id 102, reached from R.layout.item_assignment_empty.
      case  LAYOUT_ITEMASSIGNMENTEMPTY: {
        if ("layout/item_assignment_empty_0".equals(tag)) {
          return new ItemAssignmentEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assignment_empty is invalid. Received: " + tag);
      }
      // Id 103; layout/item_assignment_group_header_shimmer_0 belongs to id 104 and throws here.
      case  LAYOUT_ITEMASSIGNMENTGROUPHEADER: {
        if ("layout/item_assignment_group_header_0".equals(tag)) {
          return new ItemAssignmentGroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assignment_group_header is invalid. Received: " + tag);
      }
      // Id 104, reached from R.layout.item_assignment_group_header_shimmer.
      case  LAYOUT_ITEMASSIGNMENTGROUPHEADERSHIMMER: {
        if ("layout/item_assignment_group_header_shimmer_0".equals(tag)) {
          return new ItemAssignmentGroupHeaderShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assignment_group_header_shimmer is invalid. Received: " + tag);
      }
      // Id 105, reached from R.layout.item_assignment_tag.
      case  LAYOUT_ITEMASSIGNMENTTAG: {
        if ("layout/item_assignment_tag_0".equals(tag)) {
          return new ItemAssignmentTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assignment_tag is invalid. Received: " + tag);
      }
      // Id 106; layout/authentication_button_0 belongs to id 17 and throws here.
      case  LAYOUT_ITEMAUTHENTICATIONBUTTON: {
        if ("layout/item_authentication_button_0".equals(tag)) {
          return new ItemAuthenticationButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_authentication_button is invalid. Received: " + tag);
      }
      // Id 107, reached from R.layout.item_chatbot_goal.
      case  LAYOUT_ITEMCHATBOTGOAL: {
        if ("layout/item_chatbot_goal_0".equals(tag)) {
          return new ItemChatbotGoalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_goal is invalid. Received: " + tag);
      }
      // Id 108, reached from R.layout.item_chatbot_help_placeholder.
      case  LAYOUT_ITEMCHATBOTHELPPLACEHOLDER: {
        if ("layout/item_chatbot_help_placeholder_0".equals(tag)) {
          return new ItemChatbotHelpPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_help_placeholder is invalid. Received: " + tag);
      }
      // Id 109, reached from R.layout.item_chatbot_help_text.
      case  LAYOUT_ITEMCHATBOTHELPTEXT: {
        if ("layout/item_chatbot_help_text_0".equals(tag)) {
          return new ItemChatbotHelpTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_help_text is invalid. Received: " + tag);
      }
      // Id 110; layout/item_chatbot_message_image_0 belongs to id 111 and throws here.
      case  LAYOUT_ITEMCHATBOTMESSAGE: {
        if ("layout/item_chatbot_message_0".equals(tag)) {
          return new ItemChatbotMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_message is invalid. Received: " + tag);
      }
      // Id 111, reached from R.layout.item_chatbot_message_image.
      case  LAYOUT_ITEMCHATBOTMESSAGEIMAGE: {
        if ("layout/item_chatbot_message_image_0".equals(tag)) {
          return new ItemChatbotMessageImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_message_image is invalid. Received: " + tag);
      }
      // Id 112, reached from R.layout.item_chatbot_reached_goal.
      case  LAYOUT_ITEMCHATBOTREACHEDGOAL: {
        if ("layout/item_chatbot_reached_goal_0".equals(tag)) {
          return new ItemChatbotReachedGoalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_reached_goal is invalid. Received: " + tag);
      }
      // Id 113, reached from R.layout.item_chatbot_typing.
      case  LAYOUT_ITEMCHATBOTTYPING: {
        if ("layout/item_chatbot_typing_0".equals(tag)) {
          return new ItemChatbotTypingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_typing is invalid. Received: " + tag);
      }
      // Id 114, reached from R.layout.item_chatbot_user_message.
      case  LAYOUT_ITEMCHATBOTUSERMESSAGE: {
        if ("layout/item_chatbot_user_message_0".equals(tag)) {
          return new ItemChatbotUserMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatbot_user_message is invalid. Received: " + tag);
      }
      // Id 115, reached from R.layout.item_classroom_class.
      case  LAYOUT_ITEMCLASSROOMCLASS: {
        if ("layout/item_classroom_class_0".equals(tag)) {
          return new ClassListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classroom_class is invalid. Received: " + tag);
      }
      // Id 116, reached from R.layout.item_classroom_class_shimmer.
      case  LAYOUT_ITEMCLASSROOMCLASSSHIMMER: {
        if ("layout/item_classroom_class_shimmer_0".equals(tag)) {
          return new ItemClassroomClassShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classroom_class_shimmer is invalid. Received: " + tag);
      }
      // Id 117, reached from R.layout.item_classroom_join_button.
      case  LAYOUT_ITEMCLASSROOMJOINBUTTON: {
        if ("layout/item_classroom_join_button_0".equals(tag)) {
          return new ItemClassroomJoinButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classroom_join_button is invalid. Received: " + tag);
      }
      // Id 118; layout/fragment_classroom_menu_0 belongs to id 33 and throws here.
      case  LAYOUT_ITEMCLASSROOMMENU: {
        if ("layout/item_classroom_menu_0".equals(tag)) {
          return new ItemClassroomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classroom_menu is invalid. Received: " + tag);
      }
      // Id 119, reached from R.layout.item_conversation_group.
      case  LAYOUT_ITEMCONVERSATIONGROUP: {
        if ("layout/item_conversation_group_0".equals(tag)) {
          return new ItemConversationGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_group is invalid. Received: " + tag);
      }
      // Id 120, reached from R.layout.item_conversation_group_shimmer.
      case  LAYOUT_ITEMCONVERSATIONGROUPSHIMMER: {
        if ("layout/item_conversation_group_shimmer_0".equals(tag)) {
          return new PronunciationModule(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_group_shimmer is invalid. Received: " + tag);
      }
      // Id 121, reached from R.layout.item_conversation_guide.
      case  LAYOUT_ITEMCONVERSATIONGUIDE: {
        if ("layout/item_conversation_guide_0".equals(tag)) {
          return new ItemConversationGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_guide is invalid. Received: " + tag);
      }
      // Id 122, reached from R.layout.item_conversation_speed.
      case  LAYOUT_ITEMCONVERSATIONSPEED: {
        if ("layout/item_conversation_speed_0".equals(tag)) {
          return new ItemConversationSpeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_speed is invalid. Received: " + tag);
      }
      // Id 123, reached from R.layout.item_debug_lesson.
      case  LAYOUT_ITEMDEBUGLESSON: {
        if ("layout/item_debug_lesson_0".equals(tag)) {
          return new ItemDebugLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_debug_lesson is invalid. Received: " + tag);
      }
      // Id 124, reached from R.layout.item_divider.
      case  LAYOUT_ITEMDIVIDER: {
        if ("layout/item_divider_0".equals(tag)) {
          return new ItemDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
      }
      // Id 125, reached from R.layout.item_expression.
      case  LAYOUT_ITEMEXPRESSION: {
        if ("layout/item_expression_0".equals(tag)) {
          return new ShopModule(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression is invalid. Received: " + tag);
      }
      // Id 126, reached from R.layout.item_expression_category.
      case  LAYOUT_ITEMEXPRESSIONCATEGORY: {
        if ("layout/item_expression_category_0".equals(tag)) {
          return new ItemExpressionCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_category is invalid. Received: " + tag);
      }
      // Id 127, reached from R.layout.item_expression_category_shimmer.
      case  LAYOUT_ITEMEXPRESSIONCATEGORYSHIMMER: {
        if ("layout/item_expression_category_shimmer_0".equals(tag)) {
          return new ItemExpressionCategoryShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_category_shimmer is invalid. Received: " + tag);
      }
      // Id 128, reached from R.layout.item_expression_divider.
      case  LAYOUT_ITEMEXPRESSIONDIVIDER: {
        if ("layout/item_expression_divider_0".equals(tag)) {
          return new ItemExpressionDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_divider is invalid. Received: " + tag);
      }
      // Id 129, reached from R.layout.item_expression_empty.
      case  LAYOUT_ITEMEXPRESSIONEMPTY: {
        if ("layout/item_expression_empty_0".equals(tag)) {
          return new ExpressionListEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_empty is invalid. Received: " + tag);
      }
      // Id 130, reached from R.layout.item_expression_loading.
      case  LAYOUT_ITEMEXPRESSIONLOADING: {
        if ("layout/item_expression_loading_0".equals(tag)) {
          return new ItemExpressionLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_loading is invalid. Received: " + tag);
      }
      // Id 131, reached from R.layout.item_expression_shimmer.
      case  LAYOUT_ITEMEXPRESSIONSHIMMER: {
        if ("layout/item_expression_shimmer_0".equals(tag)) {
          return new ItemExpressionShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_shimmer is invalid. Received: " + tag);
      }
      // Id 132, reached from R.layout.item_fun_update.
      case  LAYOUT_ITEMFUNUPDATE: {
        if ("layout/item_fun_update_0".equals(tag)) {
          return new ItemFunUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fun_update is invalid. Received: " + tag);
      }
      // Id 133, reached from R.layout.item_impressum.
      case  LAYOUT_ITEMIMPRESSUM: {
        if ("layout/item_impressum_0".equals(tag)) {
          return new ItemImpressumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_impressum is invalid. Received: " + tag);
      }
      // Id 134, reached from R.layout.item_learning_progress.
      case  LAYOUT_ITEMLEARNINGPROGRESS: {
        if ("layout/item_learning_progress_0".equals(tag)) {
          return new ThirdPartyLoginModule(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_progress is invalid. Received: " + tag);
      }
      // Id 135; layout/item_lesson_group_0 belongs to id 140 and throws here.
      case  LAYOUT_ITEMLESSON: {
        if ("layout/item_lesson_0".equals(tag)) {
          return new ItemLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson is invalid. Received: " + tag);
      }
      // Id 136, reached from R.layout.item_lesson_content_header.
      case  LAYOUT_ITEMLESSONCONTENTHEADER: {
        if ("layout/item_lesson_content_header_0".equals(tag)) {
          return new TrueOrFalsePictureModule(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_content_header is invalid. Received: " + tag);
      }
      // Id 137, reached from R.layout.item_lesson_content_table.
      case  LAYOUT_ITEMLESSONCONTENTTABLE: {
        if ("layout/item_lesson_content_table_0".equals(tag)) {
          return new ItemLessonContentTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_content_table is invalid. Received: " + tag);
      }
      // Id 138, reached from R.layout.item_lesson_content_text.
      case  LAYOUT_ITEMLESSONCONTENTTEXT: {
        if ("layout/item_lesson_content_text_0".equals(tag)) {
          return new ItemLessonContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_content_text is invalid. Received: " + tag);
      }
      // Id 139, reached from R.layout.item_lesson_empty.
      case  LAYOUT_ITEMLESSONEMPTY: {
        if ("layout/item_lesson_empty_0".equals(tag)) {
          return new ItemLessonEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_empty is invalid. Received: " + tag);
      }
      // Id 140, reached from R.layout.item_lesson_group.
      case  LAYOUT_ITEMLESSONGROUP: {
        if ("layout/item_lesson_group_0".equals(tag)) {
          return new ItemLessonGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_group is invalid. Received: " + tag);
      }
      // Id 141, reached from R.layout.item_lesson_group_shimmer.
      case  LAYOUT_ITEMLESSONGROUPSHIMMER: {
        if ("layout/item_lesson_group_shimmer_0".equals(tag)) {
          return new ItemLessonGroupShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_group_shimmer is invalid. Received: " + tag);
      }
      // Id 142, reached from R.layout.item_lesson_loading.
      case  LAYOUT_ITEMLESSONLOADING: {
        if ("layout/item_lesson_loading_0".equals(tag)) {
          return new ItemLessonLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_loading is invalid. Received: " + tag);
      }
      // Id 143, reached from R.layout.item_lesson_shimmer.
      case  LAYOUT_ITEMLESSONSHIMMER: {
        if ("layout/item_lesson_shimmer_0".equals(tag)) {
          return new ItemLessonShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_shimmer is invalid. Received: " + tag);
      }
      // Id 144, reached from R.layout.item_level_content_header.
      case  LAYOUT_ITEMLEVELCONTENTHEADER: {
        if ("layout/item_level_content_header_0".equals(tag)) {
          return new ItemLevelContentHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_level_content_header is invalid. Received: " + tag);
      }
      // Id 145, reached from R.layout.item_level_content_header_shimmer.
      case  LAYOUT_ITEMLEVELCONTENTHEADERSHIMMER: {
        if ("layout/item_level_content_header_shimmer_0".equals(tag)) {
          return new ItemLevelContentHeaderShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_level_content_header_shimmer is invalid. Received: " + tag);
      }
      // Id 146, reached from R.layout.item_level_dropdown.
      case  LAYOUT_ITEMLEVELDROPDOWN: {
        if ("layout/item_level_dropdown_0".equals(tag)) {
          return new ItemLevelDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_level_dropdown is invalid. Received: " + tag);
      }
      // Id 147, reached from R.layout.item_memory_card.
      case  LAYOUT_ITEMMEMORYCARD: {
        if ("layout/item_memory_card_0".equals(tag)) {
          return new ItemMemoryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memory_card is invalid. Received: " + tag);
      }
      // Id 148, reached from R.layout.item_memory_image_solution.
      case  LAYOUT_ITEMMEMORYIMAGESOLUTION: {
        if ("layout/item_memory_image_solution_0".equals(tag)) {
          return new ItemMemoryImageSolutionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memory_image_solution is invalid. Received: " + tag);
      }
      // Id 149, reached from R.layout.item_memory_translate_solution.
      case  LAYOUT_ITEMMEMORYTRANSLATESOLUTION: {
        if ("layout/item_memory_translate_solution_0".equals(tag)) {
          return new ItemMemoryTranslateSolutionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memory_translate_solution is invalid. Received: " + tag);
      }
      // Id 150, the last case of the third band.
      case  LAYOUT_ITEMNEXTLEVEL: {
        if ("layout/item_next_level_0".equals(tag)) {
          return new ItemNextLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_next_level is invalid. Received: " + tag);
      }
    }
    // Every id getDataBinder sends here has a case above, so this return is reached only if the
    // router's third group and this switch disagree.
    return null;
  }

  /**
   * Builds bindings for the last band, ids 151 to 184, thirty-four cases in all. It is private
   * like internalGetViewDataBinding2 and is reached only through getDataBinder's fourth case
   * group. A layout given id 185 would need a field, a put, a case here and a label in that group.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Thirty-four cases, 151 through 184; this is the only switch with fewer than fifty.
    switch(internalId) {
      // Id 151; layout/item_answer_card_0 belongs to id 100 and throws here.
      case  LAYOUT_ITEMODDONEOUTANSWERCARD: {
        if ("layout/item_odd_one_out_answer_card_0".equals(tag)) {
          return new ItemOddOneOutAnswerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_odd_one_out_answer_card is invalid. Received: " + tag);
      }
      // Id 152, reached from R.layout.item_onboarding_cta through the fourth group.
      case  LAYOUT_ITEMONBOARDINGCTA: {
        if ("layout/item_onboarding_cta_0".equals(tag)) {
          return new OnboardingCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding_cta is invalid. Received: " + tag);
      }
      // Id 153, reached from R.layout.item_onboarding_header.
      case  LAYOUT_ITEMONBOARDINGHEADER: {
        if ("layout/item_onboarding_header_0".equals(tag)) {
          return new ItemOnboardingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding_header is invalid. Received: " + tag);
      }
      // Id 154; layout/item_sales_pro_feature_0 belongs to id 156 and throws here.
      case  LAYOUT_ITEMPROFEATURE: {
        if ("layout/item_pro_feature_0".equals(tag)) {
          return new ItemProFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pro_feature is invalid. Received: " + tag);
      }
      // Id 155, reached from R.layout.item_question_card.
      case  LAYOUT_ITEMQUESTIONCARD: {
        if ("layout/item_question_card_0".equals(tag)) {
          return new ItemQuestionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_card is invalid. Received: " + tag);
      }
      // Id 156, reached from R.layout.item_sales_pro_feature.
      case  LAYOUT_ITEMSALESPROFEATURE: {
        if ("layout/item_sales_pro_feature_0".equals(tag)) {
          return new ItemSalesProFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sales_pro_feature is invalid. Received: " + tag);
      }
      // Id 157, reached from R.layout.item_selectable.
      case  LAYOUT_ITEMSELECTABLE: {
        if ("layout/item_selectable_0".equals(tag)) {
          return new ItemSelectableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable is invalid. Received: " + tag);
      }
      // Id 158, reached from R.layout.item_selectable_shimmer.
      case  LAYOUT_ITEMSELECTABLESHIMMER: {
        if ("layout/item_selectable_shimmer_0".equals(tag)) {
          return new ItemSelectableShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_shimmer is invalid. Received: " + tag);
      }
      // Id 159, reached from R.layout.item_settings_authentication.
      case  LAYOUT_ITEMSETTINGSAUTHENTICATION: {
        if ("layout/item_settings_authentication_0".equals(tag)) {
          return new ItemSettingsAuthenticationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_authentication is invalid. Received: " + tag);
      }
      // Id 160, reached from R.layout.item_settings_header.
      case  LAYOUT_ITEMSETTINGSHEADER: {
        if ("layout/item_settings_header_0".equals(tag)) {
          return new ItemSettingsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_header is invalid. Received: " + tag);
      }
      // Id 161, reached from R.layout.item_settings_list.
      case  LAYOUT_ITEMSETTINGSLIST: {
        if ("layout/item_settings_list_0".equals(tag)) {
          return new ItemSettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_list is invalid. Received: " + tag);
      }
      // Id 162, reached from R.layout.item_shop_faq.
      case  LAYOUT_ITEMSHOPFAQ: {
        if ("layout/item_shop_faq_0".equals(tag)) {
          return new ItemShopFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_faq is invalid. Received: " + tag);
      }
      // Id 163, reached from R.layout.item_shop_header_layout.
      case  LAYOUT_ITEMSHOPHEADERLAYOUT: {
        if ("layout/item_shop_header_layout_0".equals(tag)) {
          return new ItemShopHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_header_layout is invalid. Received: " + tag);
      }
      // Id 164, reached from R.layout.item_shop_product.
      case  LAYOUT_ITEMSHOPPRODUCT: {
        if ("layout/item_shop_product_0".equals(tag)) {
          return new ItemShopProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_product is invalid. Received: " + tag);
      }
      // Id 165; layout/item_support_0 belongs to id 168 and throws here.
      case  LAYOUT_ITEMSHOPSUPPORT: {
        if ("layout/item_shop_support_0".equals(tag)) {
          return new ItemShopSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_support is invalid. Received: " + tag);
      }
      // Id 166, reached from R.layout.item_skill.
      case  LAYOUT_ITEMSKILL: {
        if ("layout/item_skill_0".equals(tag)) {
          return new ItemSkillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill is invalid. Received: " + tag);
      }
      // Id 167, reached from R.layout.item_study_plan.
      case  LAYOUT_ITEMSTUDYPLAN: {
        if ("layout/item_study_plan_0".equals(tag)) {
          return new ItemStudyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_study_plan is invalid. Received: " + tag);
      }
      // Id 168, reached from R.layout.item_support.
      case  LAYOUT_ITEMSUPPORT: {
        if ("layout/item_support_0".equals(tag)) {
          return new ItemSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_support is invalid. Received: " + tag);
      }
      // Id 169; layout/fragment_trial_explainer_0 belongs to id 88 and throws here.
      case  LAYOUT_ITEMTRIALEXPLAINER: {
        if ("layout/item_trial_explainer_0".equals(tag)) {
          return new ItemTrialExplainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trial_explainer is invalid. Received: " + tag);
      }
      // Id 170, reached from R.layout.learn_tabs_shimmer.
      case  LAYOUT_LEARNTABSSHIMMER: {
        if ("layout/learn_tabs_shimmer_0".equals(tag)) {
          return new LearnTabsShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_tabs_shimmer is invalid. Received: " + tag);
      }
      // Id 171, reached from R.layout.loading_button.
      case  LAYOUT_LOADINGBUTTON: {
        if ("layout/loading_button_0".equals(tag)) {
          return new LoadingButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
      }
      // Id 172, reached from R.layout.match_the_pairs_item.
      case  LAYOUT_MATCHTHEPAIRSITEM: {
        if ("layout/match_the_pairs_item_0".equals(tag)) {
          return new MatchThePairsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_the_pairs_item is invalid. Received: " + tag);
      }
      // Id 173, reached from R.layout.practice_expression_counter.
      case  LAYOUT_PRACTICEEXPRESSIONCOUNTER: {
        if ("layout/practice_expression_counter_0".equals(tag)) {
          return new PracticeExpressionCounterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_expression_counter is invalid. Received: " + tag);
      }
      // Id 174, reached from R.layout.practice_vocabulary_strength_header.
      case  LAYOUT_PRACTICEVOCABULARYSTRENGTHHEADER: {
        if ("layout/practice_vocabulary_strength_header_0".equals(tag)) {
          return new PracticeVocabularyStrengthHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_vocabulary_strength_header is invalid. Received: " + tag);
      }
      // Id 175, reached from R.layout.pro_card.
      case  LAYOUT_PROCARD: {
        if ("layout/pro_card_0".equals(tag)) {
          return new ProCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_card is invalid. Received: " + tag);
      }
      // Id 176, reached from R.layout.sales_text_shimmer.
      case  LAYOUT_SALESTEXTSHIMMER: {
        if ("layout/sales_text_shimmer_0".equals(tag)) {
          return new SalesTextShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_text_shimmer is invalid. Received: " + tag);
      }
      // Id 177, reached from R.layout.table_cell.
      case  LAYOUT_TABLECELL: {
        if ("layout/table_cell_0".equals(tag)) {
          return new TableCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for table_cell is invalid. Received: " + tag);
      }
      // Id 178, reached from R.layout.timer_view.
      case  LAYOUT_TIMERVIEW: {
        if ("layout/timer_view_0".equals(tag)) {
          return new TimerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_view is invalid. Received: " + tag);
      }
      // Id 179, reached from R.layout.titled_checkbox.
      case  LAYOUT_TITLEDCHECKBOX: {
        if ("layout/titled_checkbox_0".equals(tag)) {
          return new TitledCheckboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for titled_checkbox is invalid. Received: " + tag);
      }
      // Id 180, reached from R.layout.tooltip_content_view.
      case  LAYOUT_TOOLTIPCONTENTVIEW: {
        if ("layout/tooltip_content_view_0".equals(tag)) {
          return new TooltipContentViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tooltip_content_view is invalid. Received: " + tag);
      }
      // Id 181, reached from R.layout.user_info_header.
      case  LAYOUT_USERINFOHEADER: {
        if ("layout/user_info_header_0".equals(tag)) {
          return new UserInfoHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_info_header is invalid. Received: " + tag);
      }
      // Id 182, reached from R.layout.user_input_view.
      case  LAYOUT_USERINPUTVIEW: {
        if ("layout/user_input_view_0".equals(tag)) {
          return new ExerciseInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_input_view is invalid. Received: " + tag);
      }
      // Id 183, reached from R.layout.validation_input.
      case  LAYOUT_VALIDATIONINPUT: {
        if ("layout/validation_input_0".equals(tag)) {
          return new ValidationInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for validation_input is invalid. Received: " + tag);
      }
      // Id 184, the highest id and the last case of the last band.
      case  LAYOUT_YOUTUBEPLAYERVIEW: {
        if ("layout/youtube_player_view_0".equals(tag)) {
          return new YoutubePlayerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_player_view is invalid. Received: " + tag);
      }
    }
    // Every id routed here has a case above, so this return is reached only if the fourth router
    // group lists an id this switch lacks.
    return null;
  }

  /**
   * Entry point for a single root view: the platform layout id becomes an internal id, the tag is
   * required, and the id's band picks the helper. Example: R.layout.item_skill looks up as 166,
   * which is above 0; the tag is non-null; 166 falls in the fourth group; and
   * internalGetViewDataBinding3 builds ItemSkillBinding when the tag is layout/item_skill_0. A
   * layout id missing from the lookup yields 0, and the method returns null without reading the
   * tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the internal ids start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper; everything else skips straight to the null at the
    // end.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares against the same object the
      // null check saw.
      final Object tag = view.getTag();
      // A missing tag is rejected here before any helper runs, so helpers called through this
      // method never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The four groups cover 1 to 50, 51 to 100, 101 to 150 and 151 to 184. They must match the
      // helpers' switches exactly: an id listed in one group but cased in another helper would
      // return null from the helper it reaches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLASSROOM:
        case  LAYOUT_ACTIVITYDASHBOARD:
        case  LAYOUT_ACTIVITYDEBUG:
        case  LAYOUT_ACTIVITYEXPRESSIONLIST:
        case  LAYOUT_ACTIVITYFULLSCREENBLOCKER:
        case  LAYOUT_ACTIVITYINSTITUTIONALUSER:
        case  LAYOUT_ACTIVITYLESSON:
        case  LAYOUT_ACTIVITYONBOARDING:
        case  LAYOUT_ACTIVITYSETTINGS:
        case  LAYOUT_ACTIVITYSHOP:
        case  LAYOUT_ACTIVITYWEBVIEW:
        case  LAYOUT_ANSWERITEM:
        case  LAYOUT_ANSWERITEMVIEW:
        case  LAYOUT_ANSWERSVIEW:
        case  LAYOUT_APPRATING:
        case  LAYOUT_AUDIOPLAYERVIEW:
        case  LAYOUT_AUTHENTICATIONBUTTON:
        case  LAYOUT_COMPACTAUTHENTICATIONBUTTON:
        case  LAYOUT_DISCOUNTCOUPON:
        case  LAYOUT_DRAGANDDROPITEM:
        case  LAYOUT_DRAGHANDLE:
        case  LAYOUT_DROPDOWNNOTIFICATIONHUD:
        case  LAYOUT_EXPRESSIONFAVOURITEVIEW:
        case  LAYOUT_FLASHCARD:
        case  LAYOUT_FOOTERSTUDYPLAN:
        case  LAYOUT_FRAGMENTASSIGNMENTS:
        case  LAYOUT_FRAGMENTBLANKS:
        case  LAYOUT_FRAGMENTCHATBOT:
        case  LAYOUT_FRAGMENTCHOICE:
        case  LAYOUT_FRAGMENTCLASSROOMCLASSLIST:
        case  LAYOUT_FRAGMENTCLASSROOMJOIN:
        case  LAYOUT_FRAGMENTCLASSROOMLEAVE:
        case  LAYOUT_FRAGMENTCLASSROOMMENU:
        case  LAYOUT_FRAGMENTCONVERSATIONGUIDE:
        case  LAYOUT_FRAGMENTCONVERSATIONSPEED:
        case  LAYOUT_FRAGMENTDEBUG:
        case  LAYOUT_FRAGMENTDEBUGLESSONS:
        case  LAYOUT_FRAGMENTDISCOUNTSUCCESS:
        case  LAYOUT_FRAGMENTDKTOFFBOARDING:
        case  LAYOUT_FRAGMENTDRAGANDDROP:
        case  LAYOUT_FRAGMENTEXPRESSION:
        case  LAYOUT_FRAGMENTEXPRESSIONLIST:
        case  LAYOUT_FRAGMENTFAMILYPRODUCTINFO:
        case  LAYOUT_FRAGMENTFILLTHEGAP:
        case  LAYOUT_FRAGMENTFLASHCARD:
        case  LAYOUT_FRAGMENTFLASHCARDBOTTOMSHEET:
        case  LAYOUT_FRAGMENTFLASHCARDSPAGER:
        case  LAYOUT_FRAGMENTIMAGEDESCRIPTOR:
        case  LAYOUT_FRAGMENTINAPPMESSAGE:
        case  LAYOUT_FRAGMENTINFO: {
          // First group, ids 1 through 50: the activity layouts followed by the first fragment
          // layouts.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_FRAGMENTINSTITUTIONALLOGIN:
        case  LAYOUT_FRAGMENTLANGUAGECHOOSER:
        case  LAYOUT_FRAGMENTLEARN:
        case  LAYOUT_FRAGMENTLEAVEREVIEW:
        case  LAYOUT_FRAGMENTLESSONCONTENT:
        case  LAYOUT_FRAGMENTLESSONINTRO:
        case  LAYOUT_FRAGMENTLESSONITEMCONTAINER:
        case  LAYOUT_FRAGMENTLESSONLOADING:
        case  LAYOUT_FRAGMENTLESSONMENU:
        case  LAYOUT_FRAGMENTLESSONRESULTSUMMARY:
        case  LAYOUT_FRAGMENTLESSONTRANSCRIPT:
        case  LAYOUT_FRAGMENTLEVELCHOOSER:
        case  LAYOUT_FRAGMENTMATCHTHEPAIRS:
        case  LAYOUT_FRAGMENTMEMORYEXERCISE:
        case  LAYOUT_FRAGMENTMICROPHONEPERMISSION:
        case  LAYOUT_FRAGMENTODDONEOUT:
        case  LAYOUT_FRAGMENTONBOARDINGITEM:
        case  LAYOUT_FRAGMENTONBOARDINGITEMSCONTAINER:
        case  LAYOUT_FRAGMENTPICTUREFINDER:
        case  LAYOUT_FRAGMENTPRACTICE:
        case  LAYOUT_FRAGMENTPRACTICEEXPRESSIONS:
        case  LAYOUT_FRAGMENTPRACTICELESSONS:
        case  LAYOUT_FRAGMENTPRICECOMMUNICATION:
        case  LAYOUT_FRAGMENTPRODETAILS:
        // 76 is listed before 75 here, unlike the helper; the order of case labels has no effect
        // on which one matches.
        case  LAYOUT_FRAGMENTPROFILE:
        case  LAYOUT_FRAGMENTPROMOTIONCODE:
        case  LAYOUT_FRAGMENTPRONUNCIATION:
        case  LAYOUT_FRAGMENTPROWELCOME:
        case  LAYOUT_FRAGMENTSALES:
        case  LAYOUT_FRAGMENTSETTINGS:
        case  LAYOUT_FRAGMENTSHOP:
        case  LAYOUT_FRAGMENTSINGLECHOICE:
        case  LAYOUT_FRAGMENTSTOREERROR:
        case  LAYOUT_FRAGMENTSTORYINTRO:
        case  LAYOUT_FRAGMENTSTUDYPLAN:
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONS:
        case  LAYOUT_FRAGMENTTHIRDPARTYLOGIN:
        case  LAYOUT_FRAGMENTTRIALEXPLAINER:
        case  LAYOUT_FRAGMENTUIMODESWITCHER:
        case  LAYOUT_FRAGMENTUPDATEVERSION:
        case  LAYOUT_FRAGMENTUSERPROGRESSSUMMARY:
        case  LAYOUT_FRAGMENTWELCOME:
        case  LAYOUT_FRAGMENTWORDPUZZLE:
        case  LAYOUT_FRAGMENTYOUTUBECHOOSER:
        case  LAYOUT_FULLSCREENLOADING:
        case  LAYOUT_GRADIENTBADGE:
        case  LAYOUT_HEADERSTUDYPLAN:
        case  LAYOUT_HUDSHIMMER:
        case  LAYOUT_IMAGEWITHSHIMMER:
        case  LAYOUT_ITEMANSWERCARD: {
          // Second group, ids 51 through 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ITEMAPPFEEDBACK:
        case  LAYOUT_ITEMASSIGNMENTEMPTY:
        case  LAYOUT_ITEMASSIGNMENTGROUPHEADER:
        case  LAYOUT_ITEMASSIGNMENTGROUPHEADERSHIMMER:
        case  LAYOUT_ITEMASSIGNMENTTAG:
        case  LAYOUT_ITEMAUTHENTICATIONBUTTON:
        case  LAYOUT_ITEMCHATBOTGOAL:
        case  LAYOUT_ITEMCHATBOTHELPPLACEHOLDER:
        case  LAYOUT_ITEMCHATBOTHELPTEXT:
        case  LAYOUT_ITEMCHATBOTMESSAGE:
        case  LAYOUT_ITEMCHATBOTMESSAGEIMAGE:
        case  LAYOUT_ITEMCHATBOTREACHEDGOAL:
        case  LAYOUT_ITEMCHATBOTTYPING:
        case  LAYOUT_ITEMCHATBOTUSERMESSAGE:
        case  LAYOUT_ITEMCLASSROOMCLASS:
        case  LAYOUT_ITEMCLASSROOMCLASSSHIMMER:
        case  LAYOUT_ITEMCLASSROOMJOINBUTTON:
        case  LAYOUT_ITEMCLASSROOMMENU:
        case  LAYOUT_ITEMCONVERSATIONGROUP:
        case  LAYOUT_ITEMCONVERSATIONGROUPSHIMMER:
        case  LAYOUT_ITEMCONVERSATIONGUIDE:
        case  LAYOUT_ITEMCONVERSATIONSPEED:
        case  LAYOUT_ITEMDEBUGLESSON:
        case  LAYOUT_ITEMDIVIDER:
        case  LAYOUT_ITEMEXPRESSION:
        case  LAYOUT_ITEMEXPRESSIONCATEGORY:
        case  LAYOUT_ITEMEXPRESSIONCATEGORYSHIMMER:
        case  LAYOUT_ITEMEXPRESSIONDIVIDER:
        case  LAYOUT_ITEMEXPRESSIONEMPTY:
        case  LAYOUT_ITEMEXPRESSIONLOADING:
        case  LAYOUT_ITEMEXPRESSIONSHIMMER:
        case  LAYOUT_ITEMFUNUPDATE:
        case  LAYOUT_ITEMIMPRESSUM:
        case  LAYOUT_ITEMLEARNINGPROGRESS:
        case  LAYOUT_ITEMLESSON:
        case  LAYOUT_ITEMLESSONCONTENTHEADER:
        case  LAYOUT_ITEMLESSONCONTENTTABLE:
        case  LAYOUT_ITEMLESSONCONTENTTEXT:
        case  LAYOUT_ITEMLESSONEMPTY:
        case  LAYOUT_ITEMLESSONGROUP:
        case  LAYOUT_ITEMLESSONGROUPSHIMMER:
        case  LAYOUT_ITEMLESSONLOADING:
        case  LAYOUT_ITEMLESSONSHIMMER:
        case  LAYOUT_ITEMLEVELCONTENTHEADER:
        case  LAYOUT_ITEMLEVELCONTENTHEADERSHIMMER:
        case  LAYOUT_ITEMLEVELDROPDOWN:
        case  LAYOUT_ITEMMEMORYCARD:
        case  LAYOUT_ITEMMEMORYIMAGESOLUTION:
        case  LAYOUT_ITEMMEMORYTRANSLATESOLUTION:
        case  LAYOUT_ITEMNEXTLEVEL: {
          // Third group, ids 101 through 150.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ITEMODDONEOUTANSWERCARD:
        case  LAYOUT_ITEMONBOARDINGCTA:
        case  LAYOUT_ITEMONBOARDINGHEADER:
        case  LAYOUT_ITEMPROFEATURE:
        case  LAYOUT_ITEMQUESTIONCARD:
        case  LAYOUT_ITEMSALESPROFEATURE:
        case  LAYOUT_ITEMSELECTABLE:
        case  LAYOUT_ITEMSELECTABLESHIMMER:
        case  LAYOUT_ITEMSETTINGSAUTHENTICATION:
        case  LAYOUT_ITEMSETTINGSHEADER:
        case  LAYOUT_ITEMSETTINGSLIST:
        case  LAYOUT_ITEMSHOPFAQ:
        case  LAYOUT_ITEMSHOPHEADERLAYOUT:
        case  LAYOUT_ITEMSHOPPRODUCT:
        case  LAYOUT_ITEMSHOPSUPPORT:
        case  LAYOUT_ITEMSKILL:
        case  LAYOUT_ITEMSTUDYPLAN:
        case  LAYOUT_ITEMSUPPORT:
        case  LAYOUT_ITEMTRIALEXPLAINER:
        case  LAYOUT_LEARNTABSSHIMMER:
        case  LAYOUT_LOADINGBUTTON:
        case  LAYOUT_MATCHTHEPAIRSITEM:
        case  LAYOUT_PRACTICEEXPRESSIONCOUNTER:
        case  LAYOUT_PRACTICEVOCABULARYSTRENGTHHEADER:
        case  LAYOUT_PROCARD:
        case  LAYOUT_SALESTEXTSHIMMER:
        case  LAYOUT_TABLECELL:
        case  LAYOUT_TIMERVIEW:
        case  LAYOUT_TITLEDCHECKBOX:
        case  LAYOUT_TOOLTIPCONTENTVIEW:
        case  LAYOUT_USERINFOHEADER:
        case  LAYOUT_USERINPUTVIEW:
        case  LAYOUT_VALIDATIONINPUT:
        case  LAYOUT_YOUTUBEPLAYERVIEW: {
          // Fourth group, ids 151 through 184; the four groups together list all 184 ids.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every positive id it can return appears in
    // one of the groups and returns from inside the switch.
    return null;
  }

  /**
   * Multi-root overload. An empty array returns null at once; otherwise the first view's tag is
   * checked, and only for layouts the lookup knows. No branch constructs a binding, so a known
   * layout with a tagged first view still returns null, and views after the first are never
   * inspected.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, which would otherwise throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here with null.
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding the data binding library's base-adapters
   * mapper, so the runtime can consult that mapper alongside this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on every call; nothing here keeps it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The binding-id names are used only by debugging and two-way binding; no binding here declares
   * variables by id, so there is no name to give.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // localId is never read, so the result is the same for any value, including 0 and negative
    // ids.
    return null;
  }

  /**
   * Looks a layout up by its root tag, for DataBindingUtil.bind(view). Nothing binds an already
   * inflated view, so every tag is unknown here (0).
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag argument is never read, so even layout/item_skill_0, which
    // internalGetViewDataBinding3 accepts, is answered with 0 here.
    return 0;
  }
}
