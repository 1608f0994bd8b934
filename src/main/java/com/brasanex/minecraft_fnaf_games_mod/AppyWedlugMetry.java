/*
 * Application subclass whose onCreate first builds a Yandex Metrica config from a string resource,
 * then activates the SDK with it, and only after that switches on automatic activity lifecycle
 * tracking.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class AppyWedlugMetry extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Создание расширенной конфигурации
        YandexMetricaConfig.Builder configBuilder =
                YandexMetricaConfig.newConfigBuilder(getString(R.string.ourmetrycody));

        // Активация YandexMetrica
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        // Automatic tracking of activity lifecycle.
        YandexMetrica.enableActivityAutoTracking(this);


    }
}
