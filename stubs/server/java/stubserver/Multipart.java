/*
 * Cuts the body at each boundary, reads each part's headers up to the blank line, and stores the
 * part as an upload if it names a filename, else as a UTF-8 field.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Part of the backend stand-in: splits a multipart/form-data body into text fields and files. */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static void parse(byte[] raw, String boundary, BackendServer.Call call) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(raw, delim, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4;
            int len = next - 2 - from;
            byte[] content = new byte[Math.max(len, 0)];
            System.arraycopy(raw, from, content, 0, content.length);
            Matcher name = NAME.matcher(head);
            Matcher file = FILE.matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) {
                call.files.add(new BackendServer.Upload(field, file.group(1), content));
            } else {
                call.fields.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
