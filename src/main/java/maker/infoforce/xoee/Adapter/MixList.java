/*
 * Holds one settings record as 67 final strings that the constructor sets once and getters read
 * back, with no parsing, checking or defaulting in between. A caller fills it from the JSON values
 * in the constructor's fixed order, and other code then reads only the values it needs. Nothing
 * can change a record after construction, so one instance can be handed to several screens. A
 * value the caller passes as null or empty is kept as it is and returned as it is.
 */
package maker.infoforce.xoee.Adapter;

/**
 * The settings record of getAllMixData.php (one element of "allMixDataList"). Each field is named
 * after its JSON key and holds the value as the server sent it, a string.
 */
public class MixList {

    /**
     * Every field is final and written only in the constructor. A record therefore keeps the
     * values it was built with, and reloading the settings means building a new MixList.
     */
    private final String id;
    private final String AppName;
    private final String AppSize;
    private final String AppSizeUrl;
    private final String FinalAppCloseAnyText;
    private final String FinalAppCloseAppName;
    private final String FinalAppCloseButtonText;
    private final String FinalAppCloseContact;
    private final String FinalAppCloseDownloadLink;
    private final String FinalAppCloseDownloadLocation;
    private final String FinalAppCloseDownloadThroughButtonLink;
    private final String FinalAppCloseFlag;
    private final String FinalAppCloseSubTitle;
    private final String FinalAppCloseTitle;
    private final String ShareBoxApkFileName;
    private final String ShareBoxValue;
    /**
     * This field has "Messages" while the two after it have "Message". The spelling follows the
     * key, so code that reads the JSON must match it exactly.
     */
    private final String TopMessagesMessage;
    private final String TopMessageText;
    private final String TopMessageValue;
    /**
     * The Admob-prefixed fields start here and run through AdmobWebSeriesSeason.
     * AppMobSuggestionList sits among them with a different prefix, and its getter keeps that
     * prefix.
     */
    private final String AdmobAdLayout;
    private final String AdmobAppClose;
    private final String AdmobAppodealid;
    private final String AdmobBannerid;
    private final String AdmobDatabaseUse;
    private final String AdmobDownloadButtonShowOrNot;
    private final String AdmobForPathFirebaseUseOrNot;
    private final String AdmobInterstitialid;
    private final String AdmobMovieParts;
    private final String AdmobNativeid;
    private final String AdmobPathUrl;
    private final String AdmobPlayerSuggestionList;
    /**
     * AppMobSuggestionList and AdmobPlayerSuggestionList are two separate keys with separate
     * getters, so reading one in place of the other returns a different value.
     */
    private final String AppMobSuggestionList;
    private final String AdmobUrlPath;
    private final String AdmobVideoid;
    private final String AdmobWebSeriesSeason;
    private final String AppCloseImageUrl;
    private final String AppCloseText;
    private final String AppCloseValue;
    /**
     * The doubled "link" is part of the name, and its getter repeats it.
     */
    private final String AppDownloadLinklink;
    private final String AppDownloadLinkShowOrNot;
    private final String AppVersionAppName;
    private final String AppVersionBackButtonPress;
    private final String AppVersionFlag;
    private final String AppVersionImageUrl;
    private final String AppVersionPlayStoreUpdateShow;
    private final String AppVersionShowDialogBoxOrNot;
    private final String AppVersionSize;
    private final String AppVersionText;
    private final String AppVersionUrl;
    private final String AppVersionValue;
    private final String DownloadOtherApkFileApkUrl;
    private final String DownloadOtherApkFileAppName;
    private final String DownloadOtherApkFileText;
    private final String DownloadOtherApkFileValue;
    private final String NavigationSliderPosterImageUrl;
    private final String NewInstructionDialogBoxImageUrl;
    private final String NewInstructionDialogBoxText;
    private final String NewInstructionDialogBoxValue;
    private final String OnlyLatestListValue;
    private final String OnlyLatestListWebSeriesValue;
    private final String ShareImageImageUrl;
    private final String ShareImageShareText;
    private final String ShowRatingBoxValue;
    private final String NewInformationTitle;
    private final String NewInformationMessage;
    private final String NewInformationImageUrl;
    private final String NewInfoShowIconOrNot;

    /**
     * Takes the 67 values in the order NewInformationActivity reads the keys.
     */
    public MixList(String id,
                   String AppName,
                   String AppSize,
                   String AppSizeUrl,
                   String FinalAppCloseAnyText,
                   String FinalAppCloseAppName,
                   String FinalAppCloseButtonText,
                   String FinalAppCloseContact,
                   String FinalAppCloseDownloadLink,
                   String FinalAppCloseDownloadLocation,
                   String FinalAppCloseDownloadThroughButtonLink,
                   String FinalAppCloseFlag,
                   String FinalAppCloseSubTitle,
                   String FinalAppCloseTitle,
                   String ShareBoxApkFileName,
                   String ShareBoxValue,
                   String TopMessagesMessage,
                   String TopMessageText,
                   String TopMessageValue,
                   String AdmobAdLayout,
                   String AdmobAppClose,
                   String AdmobAppodealid,
                   String AdmobBannerid,
                   String AdmobDatabaseUse,
                   String AdmobDownloadButtonShowOrNot,
                   String AdmobForPathFirebaseUseOrNot,
                   String AdmobInterstitialid,
                   String AdmobMovieParts,
                   String AdmobNativeid,
                   String AdmobPathUrl,
                   String AdmobPlayerSuggestionList,
                   String AppMobSuggestionList,
                   String AdmobUrlPath,
                   String AdmobVideoid,
                   String AdmobWebSeriesSeason,
                   String AppCloseImageUrl,
                   String AppCloseText,
                   String AppCloseValue,
                   String AppDownloadLinklink,
                   String AppDownloadLinkShowOrNot,
                   String AppVersionAppName,
                   String AppVersionBackButtonPress,
                   String AppVersionFlag,
                   String AppVersionImageUrl,
                   String AppVersionPlayStoreUpdateShow,
                   String AppVersionShowDialogBoxOrNot,
                   String AppVersionSize,
                   String AppVersionText,
                   String AppVersionUrl,
                   String AppVersionValue,
                   String DownloadOtherApkFileApkUrl,
                   String DownloadOtherApkFileAppName,
                   String DownloadOtherApkFileText,
                   String DownloadOtherApkFileValue,
                   String NavigationSliderPosterImageUrl,
                   String NewInstructionDialogBoxImageUrl,
                   String NewInstructionDialogBoxText,
                   String NewInstructionDialogBoxValue,
                   String OnlyLatestListValue,
                   String OnlyLatestListWebSeriesValue,
                   String ShareImageImageUrl,
                   String ShareImageShareText,
                   String ShowRatingBoxValue,
                   String NewInformationTitle,
                   String NewInformationMessage,
                   String NewInformationImageUrl,
                   String NewInfoShowIconOrNot) {
        // Each parameter is assigned to the field of the same name, in the same order as the
        // fields are declared. All 67 parameters are Strings, so an argument in the wrong slot
        // still compiles. For example, arguments shifted by one would put TopMessageValue's text
        // into the 20th slot, AdmobAdLayout, and every later field would be off by one too. When
        // adding a key, add the field, parameter and assignment at matching places and update
        // every caller.
        this.id = id;
        this.AppName = AppName;
        this.AppSize = AppSize;
        this.AppSizeUrl = AppSizeUrl;
        this.FinalAppCloseAnyText = FinalAppCloseAnyText;
        this.FinalAppCloseAppName = FinalAppCloseAppName;
        this.FinalAppCloseButtonText = FinalAppCloseButtonText;
        this.FinalAppCloseContact = FinalAppCloseContact;
        this.FinalAppCloseDownloadLink = FinalAppCloseDownloadLink;
        this.FinalAppCloseDownloadLocation = FinalAppCloseDownloadLocation;
        this.FinalAppCloseDownloadThroughButtonLink = FinalAppCloseDownloadThroughButtonLink;
        this.FinalAppCloseFlag = FinalAppCloseFlag;
        this.FinalAppCloseSubTitle = FinalAppCloseSubTitle;
        this.FinalAppCloseTitle = FinalAppCloseTitle;
        this.ShareBoxApkFileName = ShareBoxApkFileName;
        this.ShareBoxValue = ShareBoxValue;
        this.TopMessagesMessage = TopMessagesMessage;
        this.TopMessageText = TopMessageText;
        this.TopMessageValue = TopMessageValue;
        this.AdmobAdLayout = AdmobAdLayout;
        this.AdmobAppClose = AdmobAppClose;
        this.AdmobAppodealid = AdmobAppodealid;
        this.AdmobBannerid = AdmobBannerid;
        this.AdmobDatabaseUse = AdmobDatabaseUse;
        this.AdmobDownloadButtonShowOrNot = AdmobDownloadButtonShowOrNot;
        this.AdmobForPathFirebaseUseOrNot = AdmobForPathFirebaseUseOrNot;
        this.AdmobInterstitialid = AdmobInterstitialid;
        this.AdmobMovieParts = AdmobMovieParts;
        this.AdmobNativeid = AdmobNativeid;
        this.AdmobPathUrl = AdmobPathUrl;
        this.AdmobPlayerSuggestionList = AdmobPlayerSuggestionList;
        this.AppMobSuggestionList = AppMobSuggestionList;
        this.AdmobUrlPath = AdmobUrlPath;
        this.AdmobVideoid = AdmobVideoid;
        this.AdmobWebSeriesSeason = AdmobWebSeriesSeason;
        this.AppCloseImageUrl = AppCloseImageUrl;
        this.AppCloseText = AppCloseText;
        this.AppCloseValue = AppCloseValue;
        this.AppDownloadLinklink = AppDownloadLinklink;
        this.AppDownloadLinkShowOrNot = AppDownloadLinkShowOrNot;
        this.AppVersionAppName = AppVersionAppName;
        this.AppVersionBackButtonPress = AppVersionBackButtonPress;
        this.AppVersionFlag = AppVersionFlag;
        this.AppVersionImageUrl = AppVersionImageUrl;
        this.AppVersionPlayStoreUpdateShow = AppVersionPlayStoreUpdateShow;
        this.AppVersionShowDialogBoxOrNot = AppVersionShowDialogBoxOrNot;
        this.AppVersionSize = AppVersionSize;
        this.AppVersionText = AppVersionText;
        this.AppVersionUrl = AppVersionUrl;
        this.AppVersionValue = AppVersionValue;
        this.DownloadOtherApkFileApkUrl = DownloadOtherApkFileApkUrl;
        this.DownloadOtherApkFileAppName = DownloadOtherApkFileAppName;
        this.DownloadOtherApkFileText = DownloadOtherApkFileText;
        this.DownloadOtherApkFileValue = DownloadOtherApkFileValue;
        this.NavigationSliderPosterImageUrl = NavigationSliderPosterImageUrl;
        this.NewInstructionDialogBoxImageUrl = NewInstructionDialogBoxImageUrl;
        this.NewInstructionDialogBoxText = NewInstructionDialogBoxText;
        this.NewInstructionDialogBoxValue = NewInstructionDialogBoxValue;
        this.OnlyLatestListValue = OnlyLatestListValue;
        this.OnlyLatestListWebSeriesValue = OnlyLatestListWebSeriesValue;
        this.ShareImageImageUrl = ShareImageImageUrl;
        this.ShareImageShareText = ShareImageShareText;
        this.ShowRatingBoxValue = ShowRatingBoxValue;
        this.NewInformationTitle = NewInformationTitle;
        this.NewInformationMessage = NewInformationMessage;
        this.NewInformationImageUrl = NewInformationImageUrl;
        this.NewInfoShowIconOrNot = NewInfoShowIconOrNot;
    }

    /**
     * Each getter returns the stored string unchanged. A setting that reads like a flag or a
     * number still comes back as text, so any test of it is a string comparison made by the
     * caller.
     */
    public String getShareBoxApkFileName() {
        return ShareBoxApkFileName;
    }

    public String getShareBoxValue() {
        return ShareBoxValue;
    }

    /**
     * Like the other Admob getters below, this returns the string the caller supplied for that
     * key, including null if that is what was passed.
     */
    public String getAdmobAdLayout() {
        return AdmobAdLayout;
    }

    public String getAdmobAppodealid() {
        return AdmobAppodealid;
    }

    public String getAdmobBannerid() {
        return AdmobBannerid;
    }

    public String getAdmobDatabaseUse() {
        return AdmobDatabaseUse;
    }

    /**
     * This is text, not a boolean. The record does not decide what counts as show or not; each
     * caller compares the string itself.
     */
    public String getAdmobDownloadButtonShowOrNot() {
        return AdmobDownloadButtonShowOrNot;
    }

    public String getAdmobForPathFirebaseUseOrNot() {
        return AdmobForPathFirebaseUseOrNot;
    }

    public String getAdmobInterstitialid() {
        return AdmobInterstitialid;
    }

    public String getAdmobMovieParts() {
        return AdmobMovieParts;
    }

    public String getAdmobNativeid() {
        return AdmobNativeid;
    }

    public String getAdmobPathUrl() {
        return AdmobPathUrl;
    }

    public String getAdmobPlayerSuggestionList() {
        return AdmobPlayerSuggestionList;
    }

    /**
     * This is the only getter in the Admob group whose name starts with "AppMob", matching its
     * field and key.
     */
    public String getAppMobSuggestionList() {
        return AppMobSuggestionList;
    }

    public String getAdmobUrlPath() {
        return AdmobUrlPath;
    }

    public String getAdmobVideoid() {
        return AdmobVideoid;
    }

    public String getAdmobWebSeriesSeason() {
        return AdmobWebSeriesSeason;
    }

    // The key is "AppCloseImageUrl", the image of the app-close notice; callers ask for it with an
    // "Admob" prefix, like the other settings of that group.
    public String getAdmobAppCloseImageUrl() {
        return AppCloseImageUrl;
    }

    public String getAppCloseText() {
        return AppCloseText;
    }

    public String getAppCloseValue() {
        return AppCloseValue;
    }

    /**
     * This name keeps the doubled "link" of its field, so a search for a single "Link" will not
     * find this getter.
     */
    public String getAppDownloadLinklink() {
        return AppDownloadLinklink;
    }

    public String getAppDownloadLinkShowOrNot() {
        return AppDownloadLinkShowOrNot;
    }

    public String getAppVersionAppName() {
        return AppVersionAppName;
    }

    public String getAppVersionBackButtonPress() {
        return AppVersionBackButtonPress;
    }

    public String getAppVersionFlag() {
        return AppVersionFlag;
    }

    public String getAppVersionImageUrl() {
        return AppVersionImageUrl;
    }

    public String getAppVersionPlayStoreUpdateShow() {
        return AppVersionPlayStoreUpdateShow;
    }

    public String getAppVersionShowDialogBoxOrNot() {
        return AppVersionShowDialogBoxOrNot;
    }

    public String getAppVersionSize() {
        return AppVersionSize;
    }

    public String getAppVersionText() {
        return AppVersionText;
    }

    public String getAppVersionUrl() {
        return AppVersionUrl;
    }

    public String getAppVersionValue() {
        return AppVersionValue;
    }

    public String getShareImageImageUrl() {
        return ShareImageImageUrl;
    }

    public String getShareImageShareText() {
        return ShareImageShareText;
    }

    /**
     * The value is returned exactly as received. Turning it into a number or a yes or no is left
     * to the caller, which must also handle null if the record was built with one.
     */
    public String getShowRatingBoxValue() {
        return ShowRatingBoxValue;
    }

    /**
     * This getter and the next three return the new-information values, in the same order as the
     * last four constructor parameters.
     */
    public String getNewInformationTitle() {
        return NewInformationTitle;
    }

    public String getNewInformationMessage() {
        return NewInformationMessage;
    }

    public String getNewInformationImageUrl() {
        return NewInformationImageUrl;
    }

    // The key is "NewInfoShowIconOrNot"; callers ask for it with a "Value" suffix.
    public String getNewInfoShowIconOrNotValue() {
        return NewInfoShowIconOrNot;
    }
}
