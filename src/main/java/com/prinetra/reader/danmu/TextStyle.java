package com.prinetra.reader.danmu;

import com.prinetra.commont.bean.Base_Bean;

public class TextStyle extends Base_Bean{
    private  int textSize;

    private  float lineSpacing;

    public int getTextSize() {
        return textSize;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
}
