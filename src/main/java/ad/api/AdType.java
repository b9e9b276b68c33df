package ad.api;

// 广告类型
public enum AdType {
    /**
     * AdmobService builds ads only for BANNER and INTERSTITIALAD. Every other value gets null.
     */
    INTERSTITIALAD,//插页
    REWARD,//激励
    BANNER,
    NATIVE,
    APPOPEN
}
