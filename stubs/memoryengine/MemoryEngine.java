/*
 * Stand-in for the game modifier's memory engine. On a device that engine is a separate root process: it opens a
 * game's process, searches and writes its memory, and answers the app's requests (core.inter.RemoteProxy) on the local
 * socket at the app's files/link: one JSON request line {type, subtype, params} a connection, one JSON reply
 * {type, status, msg, result} ended by "_eof_". This stand-in serves those requests on a Unix socket, which that path
 * links to, from a thread of this JVM. The memory it searches is a table of 4-byte values a process id, which its starter hands it
 * (attach); it keeps the search results, the saved and locked addresses, and writes values into that table.
 */
package memoryengine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MemoryEngine {
    /** A reply's type is the request's type plus this (core.constant.Type.RESP_TYPE_CS). */
    private static final int RESP_TYPE = 0x1000;
    private static final int TYPE_SEARCH = 0x01, TYPE_OPTION = 0x02, TYPE_SETPID = 0x03, TYPE_GETREPORT = 0x04,
            TYPE_SETVALUE = 0x05, TYPE_RESET = 0x06, TYPE_DELETE = 0x07, TYPE_INJECT = 0x0c;
    private static final int SUB_SEARCH_REPORT = 0x01, SUB_RECORD_REPORT = 0x03, SUB_SCAN_LEVEL = 0x04,
            SUB_SCAN_DATA_TYPE = 0x05, SUB_DEL_SEARCH = 0x06, SUB_SET_DATA = 0x08, SUB_SAVE_DATA = 0x09;
    private static final int REPORT_LIMIT = 100;
    private static final long BASE_ADDRESS = 0x10000000L;

    private final Path path;
    private final Path socket;
    private final ServerSocketChannel server;
    private final Map<Integer, int[]> memories = new HashMap<>();
    private int[] memory;
    /** Indexes into memory that the searches so far kept; null before the first search after an open or reset. */
    private List<Integer> results;
    /** Saved addresses: {index, value, period}; a period above 0 locks the value. */
    private final List<int[]> records = new ArrayList<>();
    private String level = "";
    private String dataType = "1";

    private MemoryEngine(Path path) throws IOException {
        this.path = path;
        // A socket's own path is limited to about 100 bytes: it lies in a short temporary folder, and path links to it.
        socket = Files.createTempDirectory("engine").resolve("s");
        Files.deleteIfExists(path);
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(socket));
        Files.createSymbolicLink(path, socket);
        Thread thread = new Thread(this::serve, "MemoryEngine");
        thread.setDaemon(true);
        thread.start();
    }

    /** Listens on the socket file at socketPath, as the engine does once the app has started it. */
    public static MemoryEngine start(String socketPath) throws IOException {
        return new MemoryEngine(Path.of(socketPath));
    }

    /** Hands the engine the memory of process pid; the engine reads and writes this array. */
    public synchronized void attach(int pid, int[] processMemory) {
        memories.put(pid, processMemory);
    }

    public void stop() throws IOException {
        server.close();
        Files.deleteIfExists(path);
        Files.deleteIfExists(socket);
        Files.deleteIfExists(socket.getParent());
    }

    private void serve() {
        while (server.isOpen()) {
            try (SocketChannel client = server.accept()) {
                String request = readLine(client);
                String reply = handle(request).toString() + "_eof_";
                ByteBuffer out = ByteBuffer.wrap(reply.getBytes(StandardCharsets.UTF_8));
                while (out.hasRemaining()) {
                    client.write(out);
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readLine(SocketChannel client) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        ByteBuffer one = ByteBuffer.allocate(1);
        while (client.read(one) > 0) {
            byte b = one.get(0);
            one.clear();
            if (b == '\n') {
                break;
            }
            line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private synchronized JSONObject handle(String request) {
        int type = 0;
        try {
            JSONObject req = new JSONObject(request);
            type = req.getInt("type");
            int subtype = req.optInt("subtype");
            applyLocks();
            switch (type) {
                case TYPE_SETPID:
                    memory = memories.get(Integer.parseInt(req.getString("params").trim()));
                    results = null;
                    records.clear();
                    return memory == null ? reply(type, 2, "进程不存在", "") : reply(type, 0, "", "");
                case TYPE_INJECT:
                    return reply(type, 0, "", "");
                case TYPE_OPTION:
                    if (subtype == SUB_SCAN_LEVEL) {
                        level = req.getString("params");
                    } else if (subtype == SUB_SCAN_DATA_TYPE) {
                        dataType = req.getString("params");
                    } else {
                        break;
                    }
                    return reply(type, 0, "", "");
                case TYPE_SEARCH:
                    return search(type, req.getString("params"));
                case TYPE_GETREPORT:
                    if (subtype == SUB_SEARCH_REPORT) {
                        return reply(type, 0, "", searchReport());
                    } else if (subtype == SUB_RECORD_REPORT) {
                        return reply(type, 0, "", recordReport());
                    }
                    break;
                case TYPE_SETVALUE:
                    return setValue(type, subtype, req.getJSONObject("params"));
                case TYPE_RESET:
                    results = null;
                    return reply(type, 0, "", "");
                case TYPE_DELETE:
                    int index = Integer.parseInt(req.getString("params").trim());
                    if (subtype == SUB_DEL_SEARCH && results != null && index >= 0 && index < results.size()) {
                        results.remove(index);
                        return reply(type, 0, "", "");
                    }
                    return reply(type, 2, "没有这条结果", "");
                default:
                    break;
            }
            return reply(type, 2, "不支持的请求", "");
        } catch (JSONException | NumberFormatException e) {
            return reply(type, 2, "请求无效", "");
        }
    }

    private JSONObject search(int type, String params) {
        if (memory == null) {
            return reply(type, 2, "请先打开进程", "");
        }
        int value;
        try {
            value = Integer.parseInt(params.trim());
        } catch (NumberFormatException e) {
            return reply(type, 2, "数值无效", "");
        }
        List<Integer> kept = new ArrayList<>();
        if (results == null) {
            for (int i = 0; i < memory.length; i++) {
                if (memory[i] == value) {
                    kept.add(i);
                }
            }
        } else {
            for (int i : results) {
                if (memory[i] == value) {
                    kept.add(i);
                }
            }
        }
        results = kept;
        return reply(type, 0, "", "");
    }

    private JSONObject setValue(int type, int subtype, JSONObject params) throws JSONException {
        int index = params.getInt("index");
        int value = Integer.parseInt(params.getString("value").trim());
        if (memory == null || results == null || index < 0 || index >= results.size()) {
            return reply(type, 2, "没有这条结果", "");
        }
        int address = results.get(index);
        if (subtype == SUB_SAVE_DATA) {
            records.add(new int[]{address, value, params.optInt("period")});
        } else if (subtype != SUB_SET_DATA) {
            return reply(type, 2, "不支持的请求", "");
        }
        memory[address] = value;
        return reply(type, 0, "", "");
    }

    /** A locked address keeps its value whatever the game writes. */
    private void applyLocks() {
        if (memory == null) {
            return;
        }
        for (int[] record : records) {
            if (record[2] > 0) {
                memory[record[0]] = record[1];
            }
        }
    }

    private String searchReport() throws JSONException {
        JSONArray data = new JSONArray();
        int total = results == null ? 0 : results.size();
        for (int i = 0; i < total && i < REPORT_LIMIT; i++) {
            data.put(row(results.get(i), "0"));
        }
        return new JSONObject().put("data", data.toString()).put("total", total).toString();
    }

    private String recordReport() throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < records.size() && i < REPORT_LIMIT; i++) {
            data.put(row(records.get(i)[0], String.valueOf(records.get(i)[2])));
        }
        return new JSONObject().put("data", data.toString()).put("total", records.size()).toString();
    }

    private JSONObject row(int index, String period) throws JSONException {
        return new JSONObject()
                .put("a", String.format("%08X", BASE_ADDRESS + index * 4L))
                .put("n", String.valueOf(memory[index]))
                .put("t", "1".equals(dataType) ? "int" : dataType)
                .put("p", period);
    }

    private static JSONObject reply(int type, int status, String msg, String result) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("type", RESP_TYPE + type).put("status", status).put("msg", msg).put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }
}
