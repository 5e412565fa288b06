package com.selrivio.engine.view_model.model;

/**
 * Settings the model layer reads and writes. The app supplies the implementation once at start
 * through init; getInstance returns null before that.
 */
public interface ModelPreferences {

    static void init(ModelPreferences preferences) {
        Holder.instance = preferences;
    }

    static ModelPreferences getInstance() {
        return Holder.instance;
    }

    int getRefreshInterval();

    void setRefreshInterval(int refreshInterval);

    boolean getAutoRefresh();

    void setAutoRefresh(boolean isAutoRefresh);

    boolean getIsNotificationOn();

    void setIsNotificationOn(boolean isNotificationOn);

    boolean getIsUnitParamsOn();

    void setIsUnitParamsOn(boolean isUnitParamsOn);

    boolean getIsUseMetricSystem();

    void setIsUseMetricSystem(boolean isUseMetricSystem);

    String getPushToken();

    String getLastSavedDns();

    void setLastSavedDns(String lastSavedDns);

    String getLastLogin();

    void setLastLogin(String lastLogin);

    String getLastSavedServerName();

    void setLastSavedServerName(String lastSavedServer);

    /**
     * Keeps the implementation given to init.
     */
    class Holder {
        private static volatile ModelPreferences instance;
    }
}
