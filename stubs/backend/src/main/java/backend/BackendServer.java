// Backend stand-in (not the real backend): a small server on this machine that the app talks to.
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseEncoder;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static backend.Store.strs;

/**
 * One port serves both the REST API (every host the app names: /api/..., /notification/api/...,
 * the weather path) and socket.io (Engine.IO 3 / Socket.IO 2, as the app's socket.io-client 1.0.0
 * speaks it).
 *
 * <p>Socket.io events: the server emits {@code agenda_session_<sessionId>_discussions} with the
 * Question JSON whenever a discussion is posted, voted on or deleted (live Q&A). For messaging a
 * client emits {@code join} with {threadId | participants[], eventId, userId} (it joins the thread's
 * room; the ack carries the thread) and {@code message} with a MessageEntity {threadId |
 * participants[], eventId, senderId, text, localId}; the stored message is emitted as
 * {@code message} to everyone in the thread's room (and is the ack), an error as {@code error_message}.
 *
 * <p>Start it with {@link #start(String, int)} (tests, the app's start command) or
 * {@code java backend.BackendServer [seed.json] [port]}.
 */
public final class BackendServer {
    private static final Map<String, SocketIOServer> RUNNING = new ConcurrentHashMap<>();
    private static final ObjectMapper JACKSON = new ObjectMapper();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-timer");
        t.setDaemon(true);
        return t;
    });

    private BackendServer() {
    }

    /**
     * Starts a server seeded from seedFile (null: the seed.json shipped with this module) on port
     * (0: any free port) and returns its base URL, "http://127.0.0.1:PORT/".
     */
    public static String start(String seedFile, int port) throws IOException {
        Store store;
        try (InputStream in = seedFile == null ? BackendServer.class.getResourceAsStream("/backend/seed.json") : new FileInputStream(seedFile)) {
            store = new Store(in);
        }
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        String url = "http://127.0.0.1:" + port + "/";
        Api api = new Api(store);
        api.base = url;
        // a ticket's QR code names the chart service; this server draws it at the same path
        for (JsonObject order : store.list("orders")) if (order.has("ticketTypeGroups")) for (JsonElement group : order.getAsJsonArray("ticketTypeGroups"))
            for (JsonElement t : group.getAsJsonObject().getAsJsonArray("tickets")) if (str(t.getAsJsonObject(), "QrImgUrl") != null)
                t.getAsJsonObject().addProperty("QrImgUrl", str(t.getAsJsonObject(), "QrImgUrl").replace("https://chart.googleapis.com/", url));

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setMaxHttpContentLength(32 * 1024 * 1024);
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        SocketIOServer io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // A status under 100 (the legacy user check's code 3) goes out as the three digits a status line has.
                pipeline.replace(HTTP_ENCODER, HTTP_ENCODER, new HttpResponseEncoder() {
                    @Override
                    protected void encodeInitialLine(ByteBuf buf, HttpResponse response) throws Exception {
                        if (response.status().code() >= 100) super.encodeInitialLine(buf, response);
                        else buf.writeCharSequence(String.format("%s %03d %s\r\n", response.protocolVersion(), response.status().code(), response.status().reasonPhrase()), StandardCharsets.US_ASCII);
                    }
                });
                pipeline.addAfter(HTTP_ENCODER, "rest", new Rest(api));
            }
        });
        api.broadcast = (event, o) -> io.getBroadcastOperations().sendEvent(event, node(o));
        // netty-socketio answers a client's WebSocket probe with one noop to its long-poll. The client may get
        // that noop before the probe's answer and poll again: the poll it then waits for before moving to the
        // WebSocket was left unanswered until the client timed it out and dropped the connection ("transport
        // error"), with what it had sent meanwhile. As engine.io's own server does, the long-poll gets a noop
        // every 100 ms until the client has moved (for the upgrade timeout at most).
        io.addPingListener(client -> releasePoll(client, config.getUpgradeTimeout() / 100));
        io.addEventListener("join", Object.class, (client, data, ack) -> {
            JsonObject m = json(data), t;
            try {
                synchronized (api) {
                    t = api.thread(str(m, "threadId"), strs(m, "participants"), str(m, "eventId"), true);
                    t = api.threadView(t, str(m, "userId"));
                }
                client.joinRoom("thread_" + str(t, "id"));
                if (ack.isAckRequested()) ack.sendAckData(node(t));
            } catch (Api.Fail f) {
                refuse(client, ack, f);
            }
        });
        io.addEventListener("message", Object.class, (client, data, ack) -> {
            JsonObject msg;
            try {
                synchronized (api) {
                    msg = api.sendMessage(json(data));
                }
                client.joinRoom("thread_" + str(msg, "threadId"));
                io.getRoomOperations("thread_" + str(msg, "threadId")).sendEvent("message", node(msg));
                if (ack.isAckRequested()) ack.sendAckData(node(msg));
            } catch (Api.Fail f) {
                refuse(client, ack, f);
            }
        });
        io.start();
        RUNNING.put(url, io);
        return url;
    }

    /** Stops the server that {@link #start} returned this URL for. */
    public static void stop(String url) {
        SocketIOServer io = RUNNING.remove(url);
        if (io != null) io.stop();
    }

    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Backend stand-in at " + url + "  (point the app at it with -Dbackend.url=" + url + ")");
        Thread.currentThread().join();
    }

    /** Answers the client's long-poll with a noop now and every 100 ms while it still polls, n times at most. */
    private static void releasePoll(SocketIOClient client, int n) {
        if (n == 0 || client.getTransport() != Transport.POLLING || !client.isChannelOpen()) return;
        ((NamespaceClient) client).getBaseClient().send(new Packet(PacketType.NOOP), Transport.POLLING);
        TIMER.schedule(() -> releasePoll(client, n - 1), 100, TimeUnit.MILLISECONDS);
    }

    private static void refuse(SocketIOClient client, AckRequest ack, Api.Fail f) {
        JsonNode error = node(Api.obj("status", f.status, "code", f.code, "message", f.getMessage()));
        client.sendEvent("error_message", error);
        if (ack.isAckRequested()) ack.sendAckData(error);
    }

    private static JsonObject json(Object data) {
        JsonElement e = data instanceof String ? new JsonParser().parse((String) data) : Api.GSON.toJsonTree(data);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonNode node(JsonElement o) {
        try {
            return JACKSON.readTree(Api.GSON.toJson(o));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers every HTTP request outside /socket.io/ from the routing table. */
    private static final class Rest extends ChannelInboundHandlerAdapter {
        private final Api api;

        Rest(Api api) {
            this.api = api;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest) || ((FullHttpRequest) msg).uri().startsWith("/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            try {
                QueryStringDecoder uri = new QueryStringDecoder(req.uri());
                String body = req.content().toString(StandardCharsets.UTF_8);
                String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
                Map<String, List<String>> form = type.startsWith("application/x-www-form-urlencoded") ? new QueryStringDecoder(body, false).parameters() : Map.of();
                JsonObject json = null;
                Api.Res res;
                try {
                    JsonElement parsed = type.startsWith("application/json") && !body.isBlank() ? new JsonParser().parse(body) : null;
                    json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                    Map<String, String> headers = new HashMap<>();
                    req.headers().forEach(h -> headers.put(h.getKey(), h.getValue()));
                    res = api.handle(new Api.Req(req.method().name(), uri.path(), uri.parameters(), form, json, headers));
                } catch (RuntimeException e) {
                    res = Api.error(400, "bad_request", "Unreadable request: " + e.getMessage());
                }
                byte[] out = res.bytes != null ? res.bytes : res.text().getBytes(StandardCharsets.UTF_8);
                if (req.method().name().equals("HEAD") || res.status == 304) out = new byte[0];
                FullHttpResponse resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(res.status), Unpooled.wrappedBuffer(out));
                resp.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
                res.headers.forEach((k, v) -> resp.headers().set(k, v));
                resp.headers().set(HttpHeaderNames.CONTENT_LENGTH, out.length);
                boolean keepAlive = HttpUtil.isKeepAlive(req);
                if (!keepAlive) ctx.writeAndFlush(resp).addListener(ChannelFutureListener.CLOSE);
                else ctx.writeAndFlush(resp);
            } finally {
                req.release();
            }
        }
    }
}
