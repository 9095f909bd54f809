// Stand-in for the elvetia engine's collected image (vendor SDK, not served): the encoded image bytes.
package com.elvetia.silent.engine;

public class Image {

    private final byte[] data;

    public Image(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
