package com.bravarex.wallet.bean.explore

/**
 * Explore category of the app backend; no field is read by the app code.
 */
class ExploreBean {

    /**
     * An app listed in a category.
     */
    class AppsBean
}
