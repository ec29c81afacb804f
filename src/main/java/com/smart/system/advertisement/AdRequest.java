/*
 * Holds one ad request: a name, an AdConfigData, an AdPosition and three listener slots of
 * different JJAdManager types, any of which may be null. AdRequestBuilder creates it, and
 * afterwards only position, listener and preLoadListener can be replaced. AdBaseLoader reads
 * getListener for feed results, getPreLoadListener for banner and view results, and
 * getDrawListener for draw results, checking each slot for null first.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

public class AdRequest {

    private String name;
    private AdConfigData adConfig;
    private JJAdManager.ADDrawLoadListener listener;
    private JJAdManager.ADBannerListener preLoadListener;
    private JJAdManager.DrawAdEventListener drawListener;
    private AdPosition position;

    public JJAdManager.ADBannerListener getPreLoadListener() {
        return preLoadListener;
    }

    public AdPosition getPosition() {
        return position;
    }

    public JJAdManager.ADDrawLoadListener getListener() {
        return listener;
    }

    public JJAdManager.DrawAdEventListener getDrawListener() {
        return drawListener;
    }

    public String getName() {
        return name;
    }

    public AdConfigData getAdConfig() {
        return adConfig;
    }

    public void setPosition(AdPosition position) {
        this.position = position;
    }

    public void setListener(JJAdManager.ADDrawLoadListener listener) {
        this.listener = listener;
    }

    public void setPreLoadListener(JJAdManager.ADBannerListener preLoadListener) {
        this.preLoadListener = preLoadListener;
    }

    /**
     * The withListener overloads pick a slot by the argument's declared type: ADDrawLoadListener
     * fills listener, ADBannerListener fills preLoadListener, and DrawAdEventListener fills
     * drawListener.
     */
    public static class AdRequestBuilder {
        private String name;
        private AdConfigData adConfig;
        private JJAdManager.ADDrawLoadListener listener;
        private JJAdManager.ADBannerListener preLoadListener;
        private JJAdManager.DrawAdEventListener drawListener;
        private AdPosition position;



        public AdRequestBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public AdRequestBuilder withAdConfig(AdConfigData adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public AdRequestBuilder withListener(JJAdManager.ADDrawLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public AdRequestBuilder withPosition(AdPosition position) {
            this.position = position;
            return this;
        }

        public AdRequestBuilder withListener(JJAdManager.ADBannerListener listener) {
            return withPreLoadListener(listener);
        }

        public AdRequestBuilder withListener(JJAdManager.DrawAdEventListener listener) {
            return withDrawListener(listener);
        }

        public AdRequestBuilder withPreLoadListener(JJAdManager.ADBannerListener preLoadListener) {
            this.preLoadListener = preLoadListener;
            return this;
        }


        public AdRequestBuilder withDrawListener(JJAdManager.DrawAdEventListener listener) {
            this.drawListener = listener;
            return this;
        }

        /**
         * Copies the builder's current values into a new request, so one builder can produce
         * several requests, and later builder calls do not change requests already built.
         */
        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.name = name;
            request.adConfig = adConfig;
            request.listener = listener;
            request.position = position;
            request.preLoadListener = preLoadListener;
            request.drawListener = drawListener;
            return request;
        }
    }
}
