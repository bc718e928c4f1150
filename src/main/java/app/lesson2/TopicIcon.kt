/*
 * Pairs each topic illustration with its drawable resource and an optional string key, and groups
 * the constants into two ranges by declaration order. The companion sets TOPICS and FALLBACKS are
 * built with EnumSet.range, so their contents depend entirely on where each constant sits. The
 * named topics run from START to YOU_KNOW_THAT, BONUS sits between the two ranges and belongs to
 * neither, and the numbered fallbacks follow at the end. Topic items in LessonListItem hold one of
 * these constants as their header icon.
 */
package app.lesson2

import androidx.annotation.DrawableRes
import com.application.xeropan.R

import java.util.EnumSet

/**
 * The DrawableRes lint annotation checks that iconResId is a drawable resource ID. key is
 * nullable: only the named topic constants set it, while BONUS and every FALLBACK constant pass
 * null, so a comparison against a non-null key string can never select them.
 */
enum class TopicIcon(@DrawableRes val iconResId: Int, val key: String?) {
    /**
     * START has ordinal 0 and is the lower bound of TOPICS, so a topic declared above it would be
     * left out of that set.
     */
    START(R.drawable.ic_start_illustration, "ic_start_illustration"),
    FIRST_STEPS(R.drawable.ic_first_steps_illustration, "ic_first_steps_illustration"),
    INTRODUCTION(R.drawable.ic_introduction_illustration, "ic_introduction_illustration"),
    INTRODUCTION_1(R.drawable.ic_introduction_illustration_1, "ic_introduction_illustration_1"),
    FAMILY(R.drawable.ic_family_illustration, "ic_family_illustration"),
    ABOUT_ME(R.drawable.ic_about_me_illustration, "ic_about_me_illustration"),
    MY_HOME(R.drawable.ic_home_illustration, "ic_home_illustration"),
    WORK(R.drawable.ic_work_illustration, "ic_work_illustration"),
    TRAVEL_1(R.drawable.ic_travel_illustration_1, "ic_travel_illustration_1"),
    HOLIDAY(R.drawable.ic_holiday_illustration, "ic_holiday_illustration"),
    SELFIE(R.drawable.ic_selfie_illustration, "ic_selfie_illustration"),
    FASHION(R.drawable.ic_fashion_illustration, "ic_fashion_illustration"),
    EATING(R.drawable.ic_eating_illustration, "ic_eating_illustration"),
    WEATHER(R.drawable.ic_weather_illustration, "ic_weather_illustration"),
    DIRECTIONS(R.drawable.ic_directions_illustration, "ic_directions_illustration"),
    HEALTH(R.drawable.ic_health_illustration, "ic_health_illustration"),
    WORK_TIME(R.drawable.ic_8_hours_work_illustration, "ic_8_hours_work_illustration"),
    WEALTH(R.drawable.ic_wealth_illustration, "ic_wealth_illustration"),
    MONEY(R.drawable.ic_money_illustration, "ic_money_illustration"),
    HOLIDAY_ISLAND(R.drawable.ic_holiday_island_4_illustration, "ic_holiday_island_4_illustration"),
    SCHOOL(R.drawable.ic_school_illustration, "ic_school_illustration"),
    READING(R.drawable.ic_reading_illustration, "ic_reading_illustration"),
    TV(R.drawable.ic_tv_illustration, "ic_tv_illustration"),
    MUSCLES(R.drawable.ic_muscles_illustration, "ic_muscles_illustration"),
    BROTHERS(R.drawable.ic_brothers_illustration, "ic_brothers_illustration"),
    CONCERT(R.drawable.ic_concert_illustration, "ic_concert_illustration"),
    BUS(R.drawable.ic_bus_illustration, "ic_bus_illustration"),
    GADGETS(R.drawable.ic_gadgets_illustration, "ic_gadgets_illustration"),
    BUSINESS(R.drawable.ic_business_illustration, "ic_business_illustration"),
    MY_HOUSE(R.drawable.ic_my_house_illustration, "ic_my_house_illustration"),
    RESTAURANT(R.drawable.ic_restaurant_illustration, "ic_restaurant_illustration"),
    THE_EARTH(R.drawable.ic_earth_illustration, "ic_earth_illustration"),
    WRITING(R.drawable.ic_writing_illustration, "ic_writing_illustration"),
    URBAN_LIFE(R.drawable.ic_urban_life_illustration, "ic_urban_life_illustration"),
    FUN(R.drawable.ic_fun_illustration, "ic_fun_illustration"),
    EAT_RIGHT(R.drawable.ic_eat_right_illustration, "ic_eat_right_illustration"),
    ADRENALINE(R.drawable.ic_adrenalin_illustration, "ic_adrenalin_illustration"),
    ONLINE(R.drawable.ic_online_illustration, "ic_omline_illustration"),
    DREAM_HOLIDAY(R.drawable.ic_dream_holiday_illustration, "ic_dream_holiday_illustration"),
    PARTY(R.drawable.ic_party_illustration, "ic_party_illustration"),
    CHILDHOOD(R.drawable.ic_childhood_illustration, "ic_childhood_illustration"),
    RUMORS(R.drawable.ic_rumors_illustration, "ic_rumors_illustration"),
    EMBARRASSED(R.drawable.ic_embarrassed_illustration, "ic_embarrassed_illustration"),
    ENGLISH(R.drawable.ic_english_illustration, "ic_english_illustration"),
    GOALS(R.drawable.ic_goals_illustration, "ic_goals_illustration"),
    BOOKWORM(R.drawable.ic_bookworm_illustration, "ic_bookworm_illustration"),
    INNOCENT(R.drawable.ic_innocent_illustration, "ic_innocent_illustration"),
    HEALING(R.drawable.ic_healing_illustration, "ic_healing_illustration"),
    CLOTHES(R.drawable.ic_clothes_illustration, "ic_clothes_illustration"),
    I_LOVE_HER(R.drawable.ic_i_love_her_illustration, "ic_i_love_her_illustration"),
    BRANDS(R.drawable.ic_brands_illustration, "ic_brands_illustration"),
    MARRIAGE(R.drawable.ic_marriage_illustration, "ic_marriage_illustration"),
    PICASSO(R.drawable.ic_picasso_illustration, "ic_picasso_illustration"),
    PRESENTATION(R.drawable.ic_presentation_illustration, "ic_presentation_illustration"),
    THE_BOSS(R.drawable.ic_the_boss_illustration, "ic_the_boss_illustration"),
    TRAVEL(R.drawable.ic_travel_illustration, "ic_travel_illustration"),
    AMBULANCE(R.drawable.ic_ambulance_illustration, "ic_ambulance_illustration"),
    STAND_UP(R.drawable.ic_stand_up_illustration, "ic_stand_up_illustration"),
    CAR(R.drawable.ic_car_illustration, "ic_car_illustration"),
    FEARS(R.drawable.ic_fears_illustration, "ic_fears_illustration"),
    STRESSFUL(R.drawable.ic_stressful_illustration, "ic_stressful_illustration"),
    OUR_FUTURE(R.drawable.ic_our_future_illustration, "ic_our_future_illustration"),
    DECIDED(R.drawable.ic_deceided_illustration, "ic_deceided_illustration"),
    HELPFUL(R.drawable.ic_helpful_illustration, "ic_helpful_illustration"),
    /**
     * WORK_TIME and WORK_TIME_2 are separate constants with separate drawables and keys; their
     * resource and key names differ only by the v02 suffix.
     */
    WORK_TIME_2(R.drawable.ic_8_hours_work_v02_illustration, "ic_8_hours_work_v02_illustration"),
    BACK_TO_SCHOOL(R.drawable.ic_back_to_school_illustration, "ic_back_to_school_illustration"),
    CITY_LIFE(R.drawable.ic_city_life_illustration, "ic_city_life_illustration"),
    DID_YOU_KNOW(R.drawable.ic_did_you_know_illustration, "ic_did_you_know_illustration"),
    FAMILY_VACATION(R.drawable.ic_family_vacation_illustration, "ic_family_vacation_illustration"),
    FOODS(R.drawable.ic_foods_illustration, "ic_foods_illustration"),
    HOLIDAYS(R.drawable.ic_holidays_illustration, "ic_holidays_illustration"),
    HUNGER(R.drawable.ic_hunger_illustration, "ic_hunger_illustration"),
    INTERESTING_FACTS_1(R.drawable.ic_interesting_facts_v01_illustration, "ic_interesting_facts_v01_illustration"),
    INTERESTING_FACTS_2(R.drawable.ic_interesting_facts_v02_illustration, "ic_interesting_facts_v02_illustration"),
    INTERESTING_FACTS_3(R.drawable.ic_interesting_facts_v03_illustration, "ic_interesting_facts_v03_illustration"),
    NUMBERS(R.drawable.ic_numbers_illustration, "ic_numbers_illustration"),
    PASSING_TIME(R.drawable.ic_passing_time_illustration, "ic_passing_time_illustration"),
    SERVICES(R.drawable.ic_services_illustration, "ic_services_illustration"),
    SHOP(R.drawable.ic_shop_illustration, "ic_shop_illustration"),
    SOCIAL_NETWORK(R.drawable.ic_social_network_illustration, "ic_social_network_illustration"),
    SPANIARDS_AROUND_THE_WORLD(R.drawable.ic_spaniards_around_the_world_illustration, "ic_spaniards_around_the_world_illustration"),
    THE_RHYTHMS_OF_LIFE(R.drawable.ic_the_rhythms_of_life_illustration, "ic_the_rhythms_of_life_illustration"),
    TODAYS_NEWS(R.drawable.ic_todays_news_illustration, "ic_todays_news_illustration"),
    WEEKDAYS(R.drawable.ic_weekdays_illustration, "ic_weekdays_illustration"),
    WHERE_ARE_YOU_GOING(R.drawable.ic_where_are_yougoing_illustration, "ic_where_are_yougoing_illustration"),
    /**
     * YOU_KNOW_THAT is the upper bound of TOPICS and is included in it. A new topic icon has to be
     * declared before this constant, because anything placed after it, including BONUS, falls
     * outside the range.
     */
    YOU_KNOW_THAT(R.drawable.ic_you_know_that_illustration, "ic_you_know_that_illustration"),

    // Header Icons
    BONUS(R.drawable.ic_bonus_lessons_header_icon, null),

    // fallback icons, keep the ordering of the declarations as it is
    FALLBACK_0(R.drawable.ic_topic_illustration_fallback_0, null),
    /**
     * Each fallback's ordinal is one higher than the previous one. With the current declarations
     * FALLBACK_0 is 87 and FALLBACK_12 is 99, so FALLBACKS holds 13 constants in this order, and
     * any constant inserted inside this block would also land in FALLBACKS.
     */
    FALLBACK_1(R.drawable.ic_topic_illustration_fallback_1, null),
    FALLBACK_2(R.drawable.ic_topic_illustration_fallback_2, null),
    FALLBACK_3(R.drawable.ic_topic_illustration_fallback_3, null),
    FALLBACK_4(R.drawable.ic_topic_illustration_fallback_4, null),
    FALLBACK_5(R.drawable.ic_topic_illustration_fallback_5, null),
    FALLBACK_6(R.drawable.ic_topic_illustration_fallback_6, null),
    FALLBACK_7(R.drawable.ic_topic_illustration_fallback_7, null),
    FALLBACK_8(R.drawable.ic_topic_illustration_fallback_8, null),
    FALLBACK_9(R.drawable.ic_topic_illustration_fallback_9, null),
    FALLBACK_10(R.drawable.ic_topic_illustration_fallback_10, null),
    FALLBACK_11(R.drawable.ic_topic_illustration_fallback_11, null),
    FALLBACK_12(R.drawable.ic_topic_illustration_fallback_12, null),
    /**
     * The semicolon ends the constant list and is required because the enum body continues with a
     * companion object.
     */
    ;

    /**
     * Both sets are created once, when the enum class is initialized, and every caller shares
     * them.
     */
    companion object {

        /**
         * JvmField exposes the set to Java callers as a static field instead of through a getter.
         * EnumSet.range includes both endpoints and takes every constant whose ordinal lies
         * between them, so with the current order TOPICS holds 86 constants, ordinals 0 to 85. It
         * would throw IllegalArgumentException during class initialization if START were ever
         * declared after YOU_KNOW_THAT.
         */
        @JvmField
        val TOPICS: EnumSet<TopicIcon> = EnumSet.range(START, YOU_KNOW_THAT)
        /**
         * FALLBACKS covers ordinals 87 to 99, which is thirteen constants. The comment above
         * FALLBACK_0 asks for the declaration order to be kept, and this range is one place where
         * that order decides the set's contents.
         */
        @JvmField
        val FALLBACKS: EnumSet<TopicIcon> = EnumSet.range(FALLBACK_0, FALLBACK_12)
    }
}
