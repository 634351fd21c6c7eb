// Stand-in for Walle (com.meituan.android.walle): reads the channel from the installed APK's signing block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The zip's end-of-central-directory record gives the central directory offset; the APK Signing
 * Block sits right before it: [u64 size][pairs: u64 len, u32 id, value][u64 size]["APK Sig Block 42"].
 * The channel is the pair with id 0x71777777, whose value is JSON {"channel": ...}.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    /** The channel, or null when the APK has no channel pair or cannot be read. */
    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null || !new File(apk).isFile()) {
                return null;
            }
            try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
                String json = readChannelValue(file);
                if (json == null) {
                    return null;
                }
                // Walle's own reader also gathers every other key of this JSON into the channel
                // info's extra-info map; this stub keeps only "channel" and drops the rest.
                String channel = new JSONObject(json).optString("channel", null);
                return channel == null ? null : new ChannelInfo(channel);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelValue(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The EOCD is 22 bytes plus a comment of at most 65535 bytes; search backwards for it.
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer end = read(file, length - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == EOCD_SIGNATURE && (end.getShort(i + 20) & 0xFFFF) == tail - 22 - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = end.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, cdOffset - 24, 24);
        if (!MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = footer.getLong(0);
        long blockStart = cdOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        // The pairs lie between the leading size field and the trailing size + magic.
        ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            int valueLength = (int) pairLength - 4;
            if (id == CHANNEL_ID) {
                return new String(pairs.array(), pairs.position(), valueLength, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
