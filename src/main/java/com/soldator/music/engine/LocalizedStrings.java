/*
 * Holds the game's user-visible texts as two-element string arrays and exposes them through static
 * getters. Slot 0 of each array holds the Chinese wording and slot 1 the English wording. Every
 * getter reads slot 1 only, so callers always receive the English text, while the Chinese slot is
 * stored alongside but never read by any method here. Plain getters return one stored string. The
 * formatting helpers splice a caller-supplied value between a prefix array and a suffix array. All
 * state lives in static fields set when the class loads, so no setup call is needed before any
 * getter.
 */
package com.soldator.music.engine;

/**
 * Holds only static fields and static methods; no instance state is declared, and nothing inside
 * the class creates an instance.
 */
public class LocalizedStrings {
    
    // 难度
    private static String[] simple = { "简单", "simple" };
    /**
     * Each pair uses the same layout as its neighbours: index 0 is Chinese and index 1 is English.
     * A new entry must keep both slots, because getters index slot 1 directly and a one-element
     * array would throw ArrayIndexOutOfBoundsException on its first read.
     */
    private static String[] normal = { "中等", "normal" };
    private static String[] hard = { "困难", "hard" };
    
    // 通用
    private static String[] scoreUnit = { "分", "score" };
    /**
     * These fields are static but not final, so any code in this class that reassigned an array
     * would change what every later getter call returns.
     */
    private static String[] notNamed = { "未冠名", "Not named" };
    private static String[] networkError = { "网络错误!", "Network error!" };
    private static String[] songs = { "首", "song(s)" };
    private static String[] ok = { "确定", "ok" };
    private static String[] cancel = { "取消", "cancel" };
    
    // 游戏相关
    private static String[] share = { "分享", "share" };
    private static String[] consume = { "消费", "consume" };
    private static String[] scoreEarned = { "得分", "score" };
    private static String[] standard = { "标准线", "Standard" };
    private static String[] gold = { "金币", "gold" };
    private static String[] loaded = { "加载完成", "Loaded" };
    private static String[] globalTopScoreLabel = { "全球最高分: ", "The highest score:" };
    private static String[] globalAverageLabel = { "全球平均分: ", "The global average score:" };
    private static String[] myBestScoreLabel = { "我的最高分: ", "My highest score:" };
    private static String[] networkDelayWait = { "网络延迟，正在努力加载中...", "Network delay, are trying to loading......." };
    private static String[] loadingDots = { "加载中...", "loading..." };
    private static String[] continuous = { "连中", "continuous" };
    private static String[] myCurrentScoreLabel = { "我的当前分: ", "My score:" };
    
    // 结算窗口
    private static String[] resultTitle = { "成绩单", "Result" };
    private static String[] waitingGold = { "等待获得金币...", "Waiting for gold..." };
    private static String[] countLabel = { "个数", "count" };
    private static String[] rewardTitle = { "奖励", "Reward" };
    private static String[] totalLabel = { "合计", "total" };
    
    // 对话框
    private static String[] appTitle = { "爱上钢琴", "Super Music" };
    private static String[] uploadingResults = { "正在上传成绩...", "Is upload results..." };
    /**
     * One two-slot array whose Chinese and English texts sit on separate source lines; the getter
     * still returns the second element.
     */
    private static String[] uploadFailedNetwork = { "很抱歉，由于网络问题，无法上传你的成绩",
            "I am sorry, because network problems, can't upload your grades" };
    private static String[] goldFailure = { "获取金币失败", "Get gold failure" };
    private static String[] noteMidwayLeave = { "提示: 如果选择中途离开，将得不到任何积分和金币。",
            "Note: if choose midway leave, will not get any integral and gold." };
    private static String[] restLabel = { "休息一下", "Rest" };
    
    // 分类名称 (9 个分类)
    private static String[][] categoryNames = {
            { "动漫", "儿童", "古典", "怀旧", "流行", "轻音乐", "影视", "游戏", "其他" },
            { "animation", "childrens", "classics", "reminiscence", "popular", "light", "television", "game", "other" }
    };
    
    // 更新/提示
    private static String[] downloadingUpdate = { "正在下载更新，已经完成 ", "Are download updates, has been completed" };
    private static String[] downloadInterrupted = { "下载更新已被中断", "Download the update has been interrupted" };
    private static String[] downloadError = { "下载更新出错", "Download the update error" };
    private static String[] updateTip = { "更新提示", "Update tip" };
    private static String[] sureUpdate = { "确定更新", "Sure update" };
    private static String[] laterOption = { "以后再说", "On verra" };
    private static String[] exitTip = { "退出提示", "Exit tip" };
    private static String[] confirmExit = { "确定退出爱上钢琴么？", "Determine the exit?" };
    private static String[] notEnoughGold = {
            "很抱歉，您的金币不足。不过您可以先弹金币为0的曲子!(金币的多少代表着曲子的难易度)",
            "I'm sorry, but your lack of gold. But you can have a bomb gold is 0 tune! " +
            "(how many gold COINS represent the adaptation of the difficulty level)?" };
    
    // 收藏
    private static String[] addedToFavorites = { "已添加收藏", "Has add collection" };
    private static String[] removedFromFavorites = { "已取消收藏", "Has cancelled collection" };
    private static String[] goCollect = { "赶快去收藏你喜欢的曲子吧!", "Go to collect your favourite songs!" };
    private static String[] noPracticeRecord = { "你还没有任何练习记录哦！", "You haven't any practice record!" };
    
    // 搜索/加载
    private static String[] noNetworkSearch = { "无法连接到网络，请重新搜索！", "Unable to connect to the network, please to search!" };
    private static String[] searching = { "正在搜索，请耐心等待...", "Are the search, please wait..." };
    private static String[] noNetworkReenter = { "无法连接到网络，请重新进入！", "Unable to connect to the network, please re-enter!" };
    private static String[] loadingHotSongs = { "正在加载热播曲...", "Are loading hot song..." };
    private static String[] loadingLatestSongs = { "正在加载最新曲...", "Are loading the latest song..." };
    private static String[] loadingRecommended = { "正在加载推荐曲...", "Are loading recommend song..." };
    // 加载歌曲的前后缀
    private static String[] loadingPrefix = { "正在加载", "Are loading " };
    /**
     * Together with loadingPrefix, this forms the two halves that getLoadingMusicText wraps around
     * a category name; neither half is returned on its own.
     */
    private static String[] musicSuffix = { "类曲子...", "music..." };
    private static String[] fetchingLatestRanking = { "正在获取最新排名...", "Is for the latest rankings..." };
    private static String[] fetchingRookieList = { "正在获取新秀榜...", "Are obtain rookie list..." };
    
    // 启动相关
    private static String[] noSdCard = { "未检测到SD卡,请先插入SD卡后，再启动应用", "Has not been detected on your SD card, please first insert SD card, then start application" };
    private static String[] enteringOffline = { "即将进入离线模式...", "Going into the off-line mode..." };
    private static String[] resourceLoadFailed = { "资源加载失败，请检查手机内存", "Resource loading failure, please check the mobile phone memory" };
    private static String[] networkConnectionError = { "网络连接错误，或服务器未响应", "Network connection error, or the server did not response" };
    private static String[] loadingVoice = { "正在加载声音资源...", "Are loading voice resources..." };
    private static String[] loadingImages = { "正在加载图像资源...", "Are loading the image resources..." };
    private static String[] checkingNetwork = { "正在检查网络...", "Is checking the network..." };
    private static String[] enterKeyword = { "请输入关键字", "Please enter key word" };
    private static String[] switchedOffline = { "成功切换到离线模式", "Success switch to offline mode" };
    private static String[] fetchingMaterial = { "正在获取最新资料...", "Is for the latest material..." };
    
    private static String[] softwareVersionLabel = { "软件版本：", "Software version:" };
    private static String[] nicknameTooLong = { "昵称长度不能超过12个字符", "Nickname length can not more than 12 character" };
    private static String[] nicknameDigitStart = { "昵称的第1位不能为数字", "The nickname 1 bit can't for digital" };
    private static String[] submittingChange = { "正在提交更改...", "Are submitted to change..." };
    private static String[] nicknameEmpty = { "昵称不能为空", "Pet name cannot be empty." };
    private static String[] retrievingList = { "正在获取列表...", "Is retrieving list..." };
    
    /**
     * ownedPrefix and songsGlobalHigh are the text placed before and after the count in
     * getOwnedSongsText.
     */
    private static String[] ownedPrefix = { "你目前保持有 ", "You now maintain " };
    private static String[] songsGlobalHigh = { " 首全球最高分的曲子。", "song(s) global high scores tune." };
    private static String[] placePrefix = { "第 ", "place " };
    /**
     * The English slot is an empty string, so the English place text ends right after the value
     * passed to getPlaceText.
     */
    private static String[] placeSuffix = { " 名", "" };
    private static String[] totalUsersPrefix = { "(共 ", "(total " };
    private static String[] usersSuffix = { " 用户)", " users)" };
    /**
     * The English slot is empty, so output from getChampionText starts directly with the count.
     */
    private static String[] championPrefix = { "冠名 ", "" };
    private static String[] songSuffix = { " 曲", " song" };
    /**
     * The prefix and middle are shared by both share sentences; only the closing part differs,
     * with shareSuffixWorldRecord used by getShareText and shareSuffixPlay used by
     * getShareTextPlay.
     */
    private static String[] sharePrefix = { "我在【爱上钢琴】@pianostudio 弹奏了《", "I am in[Love Paino] @pianostudio play the <" };
    private static String[] shareMiddle = { "》，成绩是 ", ">, score is " };
    private static String[] shareSuffixWorldRecord = { " 分, 已经打破了世界记录，快来一起玩吧。http://www.pianostudio.example",
            ". Already broke the world record, come and play together. http://www.pianostudio.example" };
    private static String[] shareSuffixPlay = { " 分，快来一起玩吧。http://www.pianostudio.example",
            " come and play together. http://www.pianostudio.example" };
    private static String[] wonGoldPrefix = { "获得金币 ", "Won gold " };
    private static String[] piecesSuffix = { " 枚", " pieces" };
    private static String[] congratsPrefix = { "恭喜 ", "Congratulations " };
    private static String[] brokeRecordSuffix = { " 你破了世界记录", " you broke the world record" };
    private static String[] congratsRecord = { "恭喜你破记录了！", "Congratulations on your record!" };
    private static String[] uploadSuccessCheer = { "上传成绩成功，要加油了", "Upload results success, come on!" };
    private static String[] uploadSuccessPlay = { "上传成绩成功, 弹得不错哦", "Upload results success, play!" };
    private static String[] playWell = { "弹得不错哦！", "Play it very well!" };
    private static String[] refuel = { "嗨，要加油了！", "Hi, will refuel!" };
    private static String[] noScore = { "未搜索到曲谱", "Not search to opern" };
    private static String[] switchOnline = { "切换到在线模式", "Switch to online mode" };
    private static String[] offlineNotice = {
            "您目前正在使用离线模式，当前版本拥有500多首离线曲子。切换到在线模式，将会有更多歌曲，能够进行在线比拼，歌曲冠名，即时排名等项目。",
            "You are now used offline mode, the current version has more than 500 first offline tunes. Switch to online mode, there will be more songs, be able to online wars, song named, instant ranking projects." };
    private static String[] switchingOnline = { "正在切换到在线模式...", "Are switching to online mode..." };

    /**
     * Returns index 1, the English wording, as does every simple getter that follows; the Chinese
     * text at index 0 is never reached through these methods.
     */
    public static String getLaterOption() { return laterOption[1]; }

    public static String getExitTip() { return exitTip[1]; }

    public static String getConfirmExit() { return confirmExit[1]; }

    public static String getNotEnoughGold() { return notEnoughGold[1]; }

    public static String getAddedToFavorites() { return addedToFavorites[1]; }

    public static String getRemovedFromFavorites() { return removedFromFavorites[1]; }

    public static String getGoCollect() { return goCollect[1]; }

    public static String getNoPracticeRecord() { return noPracticeRecord[1]; }
    
    /**
     * The search and loading getters below each return one fixed sentence; none takes arguments or
     * reads other state.
     */
    public static String getNoNetworkSearch() { return noNetworkSearch[1]; }
    
    public static String getSearching() { return searching[1]; }
    
    public static String getNoNetworkReenter() { return noNetworkReenter[1]; }
    
    public static String getLoadingHotSongs() { return loadingHotSongs[1]; }
    
    public static String getLoadingLatestSongs() { return loadingLatestSongs[1]; }
    
    public static String getLoadingRecommended() { return loadingRecommended[1]; }

    public static String getFetchingLatestRanking() { return fetchingLatestRanking[1]; }
    
    public static String getFetchingRookieList() { return fetchingRookieList[1]; }
    
    /**
     * The start-up message getters read their pairs the same way; the order of the methods here is
     * unrelated to the order of the fields above.
     */
    public static String getNoSdCard() { return noSdCard[1]; }
    
    public static String getEnteringOffline() { return enteringOffline[1]; }
    
    public static String getResourceLoadFailed() { return resourceLoadFailed[1]; }
    
    public static String getNetworkConnectionError() { return networkConnectionError[1]; }
    
    public static String getLoadingVoice() { return loadingVoice[1]; }
    
    public static String getLoadingImages() { return loadingImages[1]; }
    
    public static String getCheckingNetwork() { return checkingNetwork[1]; }
    
    public static String getEnterKeyword() { return enterKeyword[1]; }
    
    public static String getSwitchedOffline() { return switchedOffline[1]; }
    
    public static String getFetchingMaterial() { return fetchingMaterial[1]; }
    
    /**
     * The three difficulty labels are read by getSimple, getNormal and getHard, which are spread
     * through the class but each read slot 1 of their own pair.
     */
    public static String getSimple() { return simple[1]; }
    
    /**
     * Builds prefix + count + suffix by string concatenation, turning the int into decimal text.
     * For count 3 the result is "You now maintain 3song(s) global high scores tune." No separator
     * is added around the number, so any spacing must come from the arrays themselves.
     */
    public static String getOwnedSongsText(int count) {
        return ownedPrefix[1] + count + songsGlobalHigh[1];
    }
    
    /**
     * The name is inserted exactly as given, between "Are loading " and "music..."; a null name
     * becomes the text "null", following Java string concatenation.
     */
    public static String getLoadingMusicText(String name) {
        return loadingPrefix[1] + name + musicSuffix[1];
    }
    
    /**
     * Joins prefix, song name, middle, score and the world-record closing in that order. For name
     * "X" and score 980, the text after the prefix is "X>, score is 980" followed by the
     * world-record sentence.
     */
    public static String getShareText(String name, int score) {
        return sharePrefix[1] + name + shareMiddle[1] + score + shareSuffixWorldRecord[1];
    }
    
    public static String getSoftwareVersionLabel() { return softwareVersionLabel[1]; }
    
    /**
     * Each of these profile messages is a fixed string; the length and first-character checks they
     * describe happen in the caller, not here.
     */
    public static String getNicknameTooLong() { return nicknameTooLong[1]; }
    
    public static String getNicknameDigitStart() { return nicknameDigitStart[1]; }
    
    public static String getSubmittingChange() { return submittingChange[1]; }
    
    public static String getNicknameEmpty() { return nicknameEmpty[1]; }
    
    public static String getRetrievingList() { return retrievingList[1]; }
    
    public static String getCongratsRecord() { return congratsRecord[1]; }
    
    public static String getUploadSuccessCheer() { return uploadSuccessCheer[1]; }
    
    public static String getUploadSuccessPlay() { return uploadSuccessPlay[1]; }
    
    public static String getPlayWell() { return playWell[1]; }
    
    public static String getRefuel() { return refuel[1]; }
    
    public static String getNoScore() { return noScore[1]; }
    
    /**
     * Returns the full offline-mode paragraph as one string; any line wrapping is left to whatever
     * displays it.
     */
    public static String getOfflineNotice() { return offlineNotice[1]; }
    
    public static String getSwitchingOnline() { return switchingOnline[1]; }
    
    public static String getNormal() { return normal[1]; }
    
    /**
     * Because the English suffix is empty, passing "5" yields "place 5". A null argument appears
     * as "null".
     */
    public static String getPlaceText(String name) {
        return placePrefix[1] + name + placeSuffix[1];
    }
    
    /**
     * Has the same shape as getShareText but ends with the plain invitation suffix instead of the
     * world-record one. The caller chooses which of the two sentences applies.
     */
    public static String getShareTextPlay(String name, int score) {
        return sharePrefix[1] + name + shareMiddle[1] + score + shareSuffixPlay[1];
    }
    
    /**
     * For count 2 the result is "2 song", since the English prefix adds nothing before the number.
     */
    public static String getChampionText(int count) {
        return championPrefix[1] + count + songSuffix[1];
    }
    
    public static String getHard() { return hard[1]; }
    
    /**
     * The total is taken as a String and inserted unchanged, so "120" yields "(total 120 users)".
     * Any formatting of the number is done by the caller.
     */
    public static String getTotalUsersText(String total) {
        return totalUsersPrefix[1] + total + usersSuffix[1];
    }
    
    /**
     * For gold 30 the result is "Won gold 30 pieces". A negative value keeps its minus sign, and 0
     * prints as "0".
     */
    public static String getWonGoldText(int gold) {
        return wonGoldPrefix[1] + gold + piecesSuffix[1];
    }
    
    public static String getScoreUnit() { return scoreUnit[1]; }
    
    /**
     * Places the name between "Congratulations " and " you broke the world record", so "Ann"
     * yields "Congratulations Ann you broke the world record".
     */
    public static String getCongratsBrokeText(String name) {
        return congratsPrefix[1] + name + brokeRecordSuffix[1];
    }
    
    public static String getNotNamed() { return notNamed[1]; }
    
    public static String getNetworkError() { return networkError[1]; }
    
    public static String getSongs() { return songs[1]; }
    
    public static String getOk() { return ok[1]; }
    
    public static String getCancel() { return cancel[1]; }
    
    public static String getConsume() { return consume[1]; }
    
    public static String getStandard() { return standard[1]; }
    
    public static String getGold() { return gold[1]; }
    
    public static String getLoaded() { return loaded[1]; }
    
    public static String getNetworkDelayWait() { return networkDelayWait[1]; }
    
    public static String getLoadingDots() { return loadingDots[1]; }
    
    public static String getContinuous() { return continuous[1]; }
    
    public static String getWaitingGold() { return waitingGold[1]; }
    
    public static String getUploadingResults() { return uploadingResults[1]; }
    
    public static String getUploadFailedNetwork() { return uploadFailedNetwork[1]; }
    
    public static String getGoldFailure() { return goldFailure[1]; }
    
    /**
     * Returns the inner nine-element English row itself rather than a copy, so writing into the
     * returned array changes the names every later caller sees. The positions run from index 0
     * "animation" to index 8 "other" and line up one-to-one with the Chinese row at
     * categoryNames[0].
     */
    public static String[] getCategoryNames() { return categoryNames[1]; }
    
    /**
     * The English download-progress text has no trailing space or number, so the caller appends
     * the completed amount.
     */
    public static String getDownloadingUpdate() { return downloadingUpdate[1]; }
    
    public static String getDownloadInterrupted() { return downloadInterrupted[1]; }
    
    public static String getDownloadError() { return downloadError[1]; }
    
    public static String getUpdateTip() { return updateTip[1]; }
    
    /**
     * Like the other update-dialog getters, this returns slot 1 of its pair with no extra
     * formatting.
     */
    public static String getSureUpdate() { return sureUpdate[1]; }
}
