/*
 * Carries a single toast text, fixed at construction with no setter.
 */
package com.torvato.lib_base.viewModel.data;

public class ToastData {
    private String text;

    public ToastData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
