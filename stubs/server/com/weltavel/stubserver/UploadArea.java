package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import java.net.URLConnection;
import java.util.Arrays;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Uploads: uploadPicture (multipart, file part "file_name", unsigned, with the session token)
 * keeps the bytes and answers pic_id and pic_url; GET /uploads/<id> serves them back, with Range.
 */
final class UploadArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.run("uploadPicture", this::upload);
        s.open("/uploads/", this::serve);
    }

    private MockResponse upload(Req r) {
        Req.Part file = r.parts.get("file_name");
        if (file == null || file.bytes.length == 0) return fail(0, "请选择要上传的图片");
        String type = file.contentType.startsWith("image/") || file.filename == null ? file.contentType
                : URLConnection.guessContentTypeFromName(file.filename);
        long id = r.state.nextId("uploads");
        r.state.table("uploads").add(obj("id", id, "name", file.filename, "content_type", type, "size", file.bytes.length,
                "runner_id", str(r.runner, "id"), "pic_type", r.param("pic_type"), "lat", r.param("lat"),
                "lng", r.param("lng"), "description", r.param("description"), "addtime", r.state.now()));
        r.state.files.put(String.valueOf(id), file.bytes);
        return ok(obj("pic_id", String.valueOf(id), "pic_url", r.server.picUrl(String.valueOf(id))));
    }

    /** The stored bytes; "Range: bytes=N-" answers 206 with the bytes from N on. */
    private MockResponse serve(Req r) {
        String id = r.path.substring("/uploads/".length());
        byte[] bytes = r.state.files.get(id);
        if (bytes == null) return StubServer.json(404, Req.envelope(404, "no such upload"));
        String type = str(r.state.find("uploads", "id", id), "content_type");
        MockResponse response = new MockResponse().setHeader("Content-Type", type.isEmpty() ? "application/octet-stream" : type);
        String range = r.header("Range");
        if (range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) return response.setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            bytes = Arrays.copyOfRange(bytes, from, bytes.length);
        }
        return response.setBody(new Buffer().write(bytes));
    }
}
