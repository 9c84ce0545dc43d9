/*
 * Pages a string for display by byte offset: the text is encoded as UTF-8 into a ByteBuffer, and a
 * cursor (position) moves through it one newline-delimited line at a time. fillForward builds the
 * page that starts at a given offset by reading lines forward and wrapping each one with the
 * DrawTextBean's width measurement. fillBackward builds the page that ends at a given offset by
 * reading lines backward and prepending their wrapped pieces. Both fill methods leave position at
 * the far edge of what fitted and record the page's start and end offsets in the bean, so a caller
 * can pass either offset back in for the next page. setText replaces the text and resets the
 * cursor.
 */
package com.prinetra.reader.chapter;

import com.prinetra.reader.model.DrawTextBean;
import com.prinetra.reader.model.ReaderPageInfo;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * 从文本中指定起始点向前或向后按页截取图书内容
 */
public class TextPager {
    /**
     * Charset used both to encode the text and to decode each line read; initText always sets it
     * to UTF-8, and its value selects which newline scan the read methods run.
     */
    private String encoding;
    private boolean debug = false;
    /**
     * Byte length of the encoded text, not its char count; every offset in this class is a byte
     * offset into buffer.
     */
    private int length = 0;
    /**
     * Byte offset of the cursor; the read methods move it by whole lines, and the fill methods
     * then adjust it by the bytes of text that did not fit on the page.
     */
    private int position = 0;
    private int lastPosition = 0;
    /**
     * The fill methods keep these flags up to date, but isAtStart does not read atStart and checks
     * position instead.
     */
    private boolean atStart = false;
    private boolean atEnd = false;
    private ByteBuffer buffer;
    String text;
    /**
     * Scratch list for fillBackward that holds the wrapped display pieces of the line just read;
     * it is cleared before every read.
     */
    Vector<String> lines = new Vector<String>();

    public TextPager(String text, int position) {
        initText(text, position);
    }

    /**
     * Encodes the text, records its byte length and copies the bytes into a new buffer. put leaves
     * the buffer's own position at its end, which does not matter because every read uses absolute
     * get(index). For example, "ab\ncd" gives length 5, and a start position of 5 sets atEnd.
     */
    private void initText(String text, int position) {
        this.text = text;
        encoding = "UTF-8";
        byte[] bytes = null;
        try {
            bytes = text.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        length = bytes.length;
        this.position = position;
        this.lastPosition = position;
        if (position == 0)
            this.atStart = true;
        if (position == getLength())
            this.atEnd = true;
        buffer = ByteBuffer.allocate(bytes.length);
        buffer.put(bytes);
    }

    /**
     * 从当前位置向后读一行（包含换行符）
     */
    private byte[] readForwardLine() {
        // Returns the bytes from position through the next '\n', inclusive, or up to the end of
        // the buffer when no newline follows, and moves position past them. For "ab\ncd" read from
        // 0, the first call gives "ab\n" and position 3, and a second call gives "cd" and position
        // 5.
        if (position < 0) {
            position = 0;
        }
        int seek = position;
        int iEnter = seek;
        if (encoding.equals("GBK")) {
            while (iEnter < buffer.capacity()) {
                byte c0 = buffer.get(iEnter++);
                if (c0 == (byte) '\n') {
                    break;
                }
            }
        } else if (encoding.equals("UTF-8")) {
            while (iEnter < buffer.capacity()) {
                byte c0 = buffer.get(iEnter++);
                if (c0 == (byte) '\n') {
                    break;
                }
            }
        } else if (encoding.equals("UTF-16LE")) {
            while (iEnter < buffer.capacity()) {
                byte c0 = buffer.get(iEnter);
                byte c1 = buffer.get(iEnter + 1);
                iEnter++;
                if (c0 == (byte) '\n' && c1 == (byte) 0) {
                    iEnter++;
                    break;
                }
            }
        } else if (encoding.equals("UTF-16BE")) {
            while (iEnter < buffer.capacity()) {
                byte c0 = buffer.get(iEnter);
                byte c1 = buffer.get(iEnter + 1);
                iEnter++;
                if (c0 == (byte) 0 && c1 == (byte) '\n') {
                    iEnter++;
                    break;
                }
            }
        }
        // iEnter is one past the last byte taken, so the difference is the line's byte count
        // including its newline.
        int line = iEnter - seek;
        byte[] readData = new byte[line];
        for (int i = 0; i < line; i++)
            readData[i] = buffer.get(seek++);
        lastPosition = position;
        position += line;
        return readData;
    }

    /**
     * 从当前位置向前读一行
     */
    private byte[] readPreviousLine() {
        // Scans back from position to the nearest '\n' and returns the bytes from that newline up
        // to position, so the chunk starts with the previous line's terminator instead of ending
        // with one; with no newline it returns everything from offset 0. In "ab\ncd" from 5 this
        // gives "\ncd" and position 2, then "ab" and position 0; from 3 it gives just "\n".
        if (position > getLength()) {
            position = getLength();
        }
        int iEnter = position;
        if (encoding.equals("GBK")) {
            while (iEnter > 0) {
                byte c0 = buffer.get(--iEnter);
                if (c0 == (byte) '\n')
                    break;
            }
        } else if (encoding.equals("UTF-8")) {
            while (iEnter > 0) {
                byte c0 = buffer.get(--iEnter);
                if (c0 == (byte) '\n')
                    break;
            }
        } else if (encoding.equals("UTF-16LE")) {
            iEnter = position - 1;
            while (iEnter > 0) {
                byte c1 = buffer.get(iEnter);
                byte c0 = buffer.get(iEnter - 1);
                iEnter--;
                if (c0 == (byte) '\n' && c1 == (byte) 0) {
                    break;
                }
            }
        } else if (encoding.equals("UTF-16BE")) {
            iEnter = position - 1;
            while (iEnter > 0) {
                byte c0 = buffer.get(iEnter);
                byte c1 = buffer.get(iEnter - 1);
                iEnter--;
                if (c0 == (byte) '\n' && c1 == (byte) 0) {
                    break;
                }
            }
        }
        // Keeps the start offset non-negative when a scan began below zero, for example iEnter =
        // position - 1 with position 0.
        if (iEnter < 0) {
            iEnter = 0;
        }
        int line = position - iEnter;
        byte[] readData = new byte[line];
        int seek = position - line;
        for (int i = 0; i < line; i++) {
            readData[i] = buffer.get(seek++);
        }
        lastPosition = position;
        position -= line;
        return readData;
    }

    public DrawTextBean fillForward(DrawTextBean s, ReaderPageInfo pageInfo, int backPosition) {
        // Builds the page that starts at byte offset backPosition; s is reused when given,
        // otherwise it is created from pageInfo.
        if (s == null)
            s = new DrawTextBean(pageInfo);
        s.reset();
        this.setPosition(backPosition);
        // Starting at or past the end gives an empty page, with position clamped to length.
        if (position >= this.getLength()) {
            position = this.getLength();
            atEnd = true;
            return s;
        }
        // a page that starts inside the text is not at its end yet (an earlier fill may have left atEnd set)
        atEnd = false;

        // The loop runs only while atEnd is false.
        while (!s.isFull() && !atEnd) {
            byte[] bytes;
            bytes = this.readForwardLine();// 向后读
            String str = "";
            try {
                str = new String(bytes, this.encoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 去掉行尾的换行符，并记下它以便回退位置
            String endTag = "";
            if(str.indexOf("\r\n") != -1){
                endTag = "\r\n";
                str = str.replaceAll(endTag, "");
            }else if(str.indexOf("\n") != -1){
                endTag = "\n";
                str = str.replaceAll(endTag, "");
            }

            // Wraps the line into display rows: measureWidth gives how many chars fit on one row,
            // and only the last piece of a source line is added with true, marking the end of a
            // paragraph.
            while (str.length() > 0) {
                int readCount = s.measureWidth((String) str);
                String str1 = str.substring(0, readCount);
                str = str.substring(readCount);
                if (str.length() > 0) {
                    s.addLine(str1, false);
                } else {
                    s.addLine(str1, true);
                }
                // Stopping here leaves the unplaced remainder in str, which triggers the rewind
                // below.
                if (s.isFull()) {
                    break;
                }
            }
            if (str.length() > 0) {
                // 页已满，把未放下的文字连同换行符退回
                int endTagLength = 0;
                try {
                    // The remainder and its terminator are re-encoded to count their bytes. With
                    // the line "abcdef\n" at offset 0 and room for only "abcd", "ef\n" is 3 bytes,
                    // so position goes from 7 back to 4, where the next forward page begins.
                    endTagLength = (str+endTag).getBytes(this.encoding).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                position -= endTagLength;
            }
            // A page that is still not full when the cursor reaches the last byte is the final
            // page.
            if (!s.isFull() && position == this.getLength()) {
                atEnd = true;
                break;
            }
        }
        atStart = false;
        if (position == length) {
            atEnd = true;
        }
        // The page spans [backPosition, position), and position is left at its end, so a following
        // fillForward can start from s.endPosition.
        s.startPosition = backPosition;
        s.endPosition = position;
        return s;
    }

    /**
     * Resets the buffer's own position and limit (its bytes stay) and sets both offsets to zero.
     */
    public void clear2() {
        ((Buffer) buffer).clear();
        this.lastPosition = 0;
        this.position = 0;
    }

    public void setPosition(int seek) {
        this.position = seek;
    }

    /**
     * Replaces the text; initText allocates a fresh buffer, so the old one is only reset here, and
     * the cursor becomes the given byte offset.
     */
    public void setText(String text, int position) {
        this.clear2();
        initText(text, position);

    }

    public int getPosition() {
        return position;
    }

    /**
     * Builds the page that ends at byte offset backPosition by reading whole lines backward and
     * prepending their wrapped pieces, until the page is full or offset 0 is reached.
     */
    public DrawTextBean fillBackward(DrawTextBean s, ReaderPageInfo pageInfo, int backPosition) {
        if (s == null)
            s = new DrawTextBean(pageInfo);
        s.reset();
        this.setPosition(backPosition);
        // At offset 0 there is no earlier text, so an empty page is returned.
        if (this.isAtStart()) {
            return s;
        }
        byte[] bytes;
        String str;
        // isFirstRead stays false until the end of the first line that is not skipped as empty;
        // isLastProcess stops the loop once a line is met that leaves no room at all.
        boolean isFirstRead = false;
        boolean isLastProcess = false;
        while (!s.isFull() && !isAtStart()) {
            lines.clear();

            bytes = this.readPreviousLine();
            str = "";
            try {
                str = new String(bytes, this.encoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 去掉行尾的换行符，并记下它以便回退位置
            String endTag = "";
            if(str.indexOf("\r\n") != -1){
                endTag = "\r\n";
                str = str.replaceAll(endTag, "");
            }else if(str.indexOf("\n") != -1){
                endTag = "\n";
                str = str.replaceAll(endTag, "");
            }
            /**
             * 空行直接跳过
             */
            if (!endTag.equals("") && str.equals("")) {
                continue;
            }

            // Splits the line into display pieces in reading order; they are then inserted at
            // index 0 from last to first, so the page keeps its top-to-bottom order.
            while (str.length() > 0) {
                int readCount = s.measureWidth((String) str);
                lines.add(str.substring(0, readCount));
                str = str.substring(readCount);
            }
            int linesSize = lines.size();
            // The whole line fits, so every piece is prepended. Its last piece is marked as a
            // paragraph end only after the first read, because the first chunk ends at
            // backPosition, which may fall mid-line, while each later chunk ends just before a
            // newline.
            if (s.getRemainingLines() > linesSize) {
                int listSize = linesSize;
                listSize--;
                for (int newLineIndex = listSize; newLineIndex >= 0; newLineIndex--) {
                    if (lines.get(newLineIndex) == null) {
                        continue;
                    }
                    // 跳过单独的“\r”
                    if (lines.get(newLineIndex).equals("\r")) {
                        continue;
                    }

                    if (isFirstRead && newLineIndex == listSize) {
                        s.addLine((int) 0, lines.get((int) newLineIndex), true);
                    } else {
                        s.addLine((int) 0, lines.get((int) newLineIndex), false);
                    }
                }
            } else {
                // Only the last remain pieces fit. When isFirstRead is true and s.isIdle() reports
                // true, one row fewer is used.
                int remain = s.getRemainingLines();
                if(isFirstRead && s.isIdle()){
                    remain --;
                }
                // With no room left this pass adds nothing, and the loop stops once position has
                // been restored.
                if (remain == 0) {
                    isLastProcess = true;
                }

                StringBuilder temp = new StringBuilder();
                int k = this.lines.size() - 1;
                while (k >= this.lines.size() - remain) {
                    if (this.lines.get(k) == null) {
                        k--;
                        continue;
                    }
                    // 跳过单独的“\r”
                    if (this.lines.get(k).equals("\r")) {
                        k--;
                        continue;
                    }
                    if (isFirstRead && k == linesSize - 1) {
                        s.addLine((int) 0, this.lines.get(k), true);
                    } else {
                        s.addLine((int) 0, this.lines.get(k), false);
                    }
                    k--;
                }

                // temp collects the pieces that did not fit; only its byte length is used, so the
                // order in which they are appended does not matter.
                for (int j = this.lines.size() - remain - 1; j >= 0; j--) {
                    temp.append(this.lines.get(j));
                }

                // 放不下的文字连同换行符退回
                int endTagLength = 0;
                try {
                    // The cursor sits on the newline before this chunk, so skipping that newline
                    // and the unplaced pieces moves it to the first placed piece. For example, the
                    // chunk "\nabcdef" read back from 10 leaves position 3; if only "ef" fits, 1 +
                    // 4 bytes gives position 8.
                    endTagLength = (endTag+temp.toString()).getBytes(this.encoding).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                position += endTagLength;

            }
            // Reaching offset 0 means the page now begins at the very start of the text.
            if (position <= 0) {
                position = 0;
                atStart = true;
                break;
            }

            if (debug)
                System.out.println("TxtFileReader.readPreIn()-->mReadingPosition" + position);

            if (isLastProcess) {
                break;
            }
            isFirstRead = true;

        }
        atEnd = false;
        if (position == 0) {
            atStart = true;
        }
        if (position <= 0) {
            position = 0;
            atStart = true;
        }

        // The page spans [position, backPosition), so the caller can page on from either edge.
        s.startPosition = position;
        s.endPosition = backPosition;
        return s;
    }

    /**
     * Derived from position rather than from the atStart field.
     */
    public boolean isAtStart() {
        return position == 0;
    }

    public int getLength() {
        return length;
    }
}
