package com.selbelia.app;

public final class R {

    public static final class color {
        public static int bg_card = 2131034145;
        public static int bg_card2 = 2131034146;
        public static int bg_card_hover = 2131034147;
        public static int bg_deep = 2131034148;
        public static int card_active = 2131034159;
        public static int gold = 2131034210;
        public static int gold_bright = 2131034211;
        public static int gold_dim = 2131034212;
        public static int gold_glow = 2131034213;
        public static int green = 2131034214;
        public static int red = 2131034933;
        public static int teal = 2131034946;
        public static int transparent = 2131034949;
        public static int white = 2131034950;
        public static int white10 = 2131034951;
        public static int white30 = 2131034952;
        public static int white_dim = 2131034953;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_adhan_btn = 2131165305;
        public static int bg_card_rounded = 2131165306;
        public static int bg_chip = 2131165307;
        public static int bg_chip_active = 2131165308;
        public static int bg_city_bar = 2131165309;
        public static int bg_dot = 2131165310;
        public static int bg_dot_gold = 2131165311;
        public static int bg_icon_btn = 2131165312;
        public static int bg_next_prayer = 2131165313;
        public static int bg_prayer_icon = 2131165314;
        public static int bg_search_input = 2131165315;
        public static int ic_back = 2131165331;
        public static int ic_compass_base = 2131165340;
        public static int ic_launcher_background = 2131165342;
        public static int ic_launcher_foreground = 2131165343;
        public static int ic_mosque = 2131165347;
        public static int ic_qibla_needle = 2131165352;
        public static int ic_settings = 2131165354;
        public static int ic_stop = 2131165355;
        public static int ic_tv = 2131165356;

        private drawable() {
        }
    }

    public static final class id {
        public static int adhanOptionsContainer = 2131296338;
        public static int alertPrayerName = 2131296339;
        public static int alertPrayerTime = 2131296340;
        public static int btnAsrMinus = 2131296386;
        public static int btnAsrPlus = 2131296387;
        public static int btnBack = 2131296388;
        public static int btnChangeAsr = 2131296389;
        public static int btnChangeLanguage = 2131296390;
        public static int btnChangeMethod = 2131296391;
        public static int btnChangeTheme = 2131296392;
        public static int btnDayLen = 2131296393;
        public static int btnDhuhrMinus = 2131296394;
        public static int btnDhuhrPlus = 2131296395;
        public static int btnDismiss = 2131296396;
        public static int btnFajrMinus = 2131296397;
        public static int btnFajrPlus = 2131296398;
        public static int btnImsak = 2131296399;
        public static int btnIshaMinus = 2131296400;
        public static int btnIshaPlus = 2131296401;
        public static int btnMaghribMinus = 2131296402;
        public static int btnMaghribPlus = 2131296403;
        public static int btnQibla = 2131296404;
        public static int btnQuran = 2131296405;
        public static int btnSaveOffsets = 2131296406;
        public static int btnSettings = 2131296407;
        public static int btnSunrise = 2131296408;
        public static int btnTV = 2131296409;
        public static int btnTelegram = 2131296410;
        public static int btnTwitter = 2131296411;
        public static int ciIndicator = 2131296431;
        public static int ciName = 2131296432;
        public static int ciRegion = 2131296433;
        public static int cityBar = 2131296435;
        public static int cityName = 2131296436;
        public static int cityPickerTitle = 2131296437;
        public static int cityRecycler = 2131296438;
        public static int cityRegion = 2131296439;
        public static int citySearchInput = 2131296440;
        public static int clockText = 2131296444;
        public static int compassBase = 2131296449;
        public static int currentAdhanLabel = 2131296472;
        public static int currentAsrLabel = 2131296473;
        public static int currentMethodLabel = 2131296474;
        public static int dateGreg = 2131296480;
        public static int dateHijri = 2131296481;
        public static int dayLenValue = 2131296483;
        public static int horizontalGuideline = 2131296605;
        public static int iconContainer = 2131296609;
        public static int imsakValue = 2131296617;
        public static int instructionTitle = 2131296626;
        public static int methodChips = 2131296722;
        public static int nextCountdown = 2131296768;
        public static int nextPrayerIcon = 2131296769;
        public static int nextPrayerName = 2131296770;
        public static int nextPrayerNameAr = 2131296771;
        public static int pcAdhanBtn = 2131296813;
        public static int pcIcon = 2131296814;
        public static int pcName = 2131296815;
        public static int pcNameAr = 2131296816;
        public static int pcRemaining = 2131296817;
        public static int pcTime = 2131296818;
        public static int prayerCard = 2131296831;
        public static int prayerCardsContainer = 2131296832;
        public static int qiblaDegreeText = 2131296839;
        public static int qiblaNeedle = 2131296840;
        public static int qiblaValue = 2131296841;
        public static int rowTV = 2131296853;
        public static int settingsTitle = 2131296889;
        public static int sunriseValue = 2131296929;
        public static int swAdhan = 2131296931;
        public static int swDouaa = 2131296932;
        public static int swNotif = 2131296933;
        public static int swPreAlert = 2131296934;
        public static int swTV = 2131296935;
        public static int topSection = 2131296978;
        public static int txtAsrOffset = 2131296991;
        public static int txtDhuhrOffset = 2131296992;
        public static int txtFajrOffset = 2131296993;
        public static int txtIshaOffset = 2131296994;
        public static int txtLanguageFlag = 2131296995;
        public static int txtLanguageLabel = 2131296996;
        public static int txtMaghribOffset = 2131296997;
        public static int txtThemeLabel = 2131296998;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_city_picker = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_prayer_alert = 2131492894;
        public static int activity_qibla = 2131492895;
        public static int activity_settings = 2131492896;
        public static int item_city = 2131492917;
        public static int item_method_chip = 2131492918;
        public static int item_prayer_card = 2131492919;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int adhan_alaqsa = 2131755008;
        public static int adhan_madinah = 2131755009;
        public static int adhan_makkah = 2131755010;
        public static int adhan_mishary = 2131755011;
        public static int douaa = 2131755012;

        private raw() {
        }
    }

    public static final class string {
        public static int adhan = 2131820571;
        public static int adhan_launches_at_prayer_time = 2131820572;
        public static int adjustments_minutes = 2131820573;
        public static int alert_before_each_prayer = 2131820574;
        public static int app_language = 2131820576;
        public static int app_name = 2131820577;
        public static int app_theme = 2131820578;
        public static int asr_school = 2131820580;
        public static int bismillah = 2131820581;
        public static int calculation_method = 2131820588;
        public static int change = 2131820596;
        public static int display = 2131820602;
        public static int follow_news = 2131820609;
        public static int follow_us = 2131820610;
        public static int join_community = 2131820614;
        public static int lang_ar = 2131820615;
        public static int lang_en = 2131820616;
        public static int lang_fr = 2131820617;
        public static int language = 2131820618;
        public static int muezzin = 2131820757;
        public static int notifications = 2131820759;
        public static int play_adhan_auto = 2131820766;
        public static int play_douaa_after_adhan = 2131820767;
        public static int play_douaa_after_adhan_sub = 2131820768;
        public static int prayer_asr = 2131820769;
        public static int prayer_dhuhr = 2131820770;
        public static int prayer_fajr = 2131820771;
        public static int prayer_isha = 2131820772;
        public static int prayer_maghrib = 2131820773;
        public static int prayer_notifications = 2131820774;
        public static int prayer_sunrise = 2131820775;
        public static int receive_alert_each_prayer = 2131820777;
        public static int reminder_15_min_before = 2131820778;
        public static int select_calculation_method = 2131820783;
        public static int settings_title = 2131820784;
        public static int settings_updated = 2131820785;
        public static int telegram = 2131820790;
        public static int theme_auto = 2131820791;
        public static int theme_dark = 2131820792;
        public static int theme_light = 2131820793;
        public static int tv_mode = 2131820794;
        public static int tv_mode_sub = 2131820795;
        public static int twitter = 2131820796;

        private string() {
        }
    }

    public static final class style {
        public static int InfoCard = 2131886371;
        public static int InfoLabel = 2131886372;
        public static int InfoValue = 2131886373;
        public static int SectionLabel = 2131886456;
        public static int SettingRow = 2131886457;
        public static int SettingSub = 2131886458;
        public static int SettingTextCol = 2131886459;
        public static int SettingTitle = 2131886460;
        public static int Theme_SalatApp = 2131886785;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;

        private xml() {
        }
    }

    private R() {
    }
}
