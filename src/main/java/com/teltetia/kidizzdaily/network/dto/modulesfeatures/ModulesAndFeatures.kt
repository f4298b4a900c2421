/*
 * Gson fills two name-keyed maps from the features and modules JSON objects, pairing each key with
 * a Feature or a ModuleEnable.
 */
package com.teltetia.kidizzdaily.network.dto.modulesfeatures

import com.google.gson.annotations.SerializedName

data class ModulesAndFeatures(

    @SerializedName("features")
    var features: Map<String, Feature>,

    @SerializedName("modules")
    var modules: Map<String, ModuleEnable>
)
