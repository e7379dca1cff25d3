// Stand-in for the watch platform's server (a server that commands the watches): uploads kept in memory
// and served back under files/<name> on this server, so that Glide can load them.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class FileRoutes {
    private FileRoutes() {
    }

    static void register(PlatformServer s) {
        s.on("POST", "app-api/device/upload", FileRoutes::upload);
        s.on("POST", "admin-api/infra/file/upload", FileRoutes::upload);
        s.open("GET", "files/", c -> {
            String name = c.request.path.substring("files/".length());
            byte[] bytes = c.p.files.get(name);
            if (bytes == null) return new Call.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return new Call.Raw(200, c.p.fileTypes.get(name), bytes);
        });
    }

    /** Keeps the first file part of a multipart body and answers its address. */
    private static Object upload(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Call.Fail(Call.BAD_REQUEST, "not multipart");
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char, so string positions are byte positions.
        String body = new String(c.request.raw, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            if (next < 0) break;
            String part = body.substring(start + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split).toLowerCase(Locale.ROOT);
            if (split >= 0 && headers.contains("filename=")) {
                String content = part.substring(split + 4, part.length() - 2);
                String contentType = "application/octet-stream";
                int ct = headers.indexOf("content-type:");
                if (ct >= 0) contentType = headers.substring(ct + 13).split("\r\n")[0].trim();
                String extension = contentType.startsWith("image/png") ? ".png" : contentType.startsWith("image/") ? ".jpg" : "";
                return c.p.saveFile(content.getBytes(StandardCharsets.ISO_8859_1), contentType, extension);
            }
            start = next;
        }
        throw new Call.Fail(Call.BAD_REQUEST, "no file part");
    }
}
