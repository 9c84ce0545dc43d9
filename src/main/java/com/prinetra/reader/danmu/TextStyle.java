package com.prinetra.reader.danmu;

import com.prinetra.commont.bean.Base_Bean;

public class TextStyle extends Base_Bean{
    private  int textSize;

    private  float lineSpacing;

    public TextStyle() {
    }

    /**
     * Text size in dp and the gap between rows in lines (1 leaves one empty line between rows).
     */
    public TextStyle(int textSize, float lineSpacing) {
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
}
