/*
 * Callback that receives a changed system property's name together with its data, both as strings.
 */
package com.velvotra;

public interface IO2GSystemPropertiesListener {
    void onChangeProperty(String propertyName, String data);
}
