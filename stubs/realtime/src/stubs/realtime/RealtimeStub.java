// Stand-in for the Pusher realtime service, which cannot be had here: a WebSocket server on
// 127.0.0.1 speaking the Pusher channels protocol (version 7) that the app's real Pusher client
// uses: connection_established, ping/pong, subscribe to private channels with an auth signature
// (checked against the secret that the backend stand-in signs with), server events published by
// the backend stand-in, and client-* events relayed to the channel's other subscribers.
package stubs.realtime;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RealtimeStub extends WebSocketServer {

    private final String appKey;
    private final String secret;
    private final AtomicInteger sockets = new AtomicInteger();
    private final Map<WebSocket, String> socketIds = new HashMap<>();
    private final Map<String, Set<WebSocket>> channels = new HashMap<>();

    public RealtimeStub(String appKey, String secret) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.appKey = appKey;
        this.secret = secret;
    }

    /** Starts listening and waits until the port is bound. */
    public void begin() {
        start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (getPort() <= 0 && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void end() {
        try {
            stop(1000);
        } catch (Exception e) {
            // already closed
        }
    }

    /** The secret, for the backend stand-in that signs channel authorisations. */
    public String secretForTests() {
        return secret;
    }

    public int port() {
        return getPort();
    }

    /** The signature a channel's auth carries: appKey:HMAC-SHA256(secret, socketId:channel). */
    public static String sign(String appKey, String secret, String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return appKey + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether anyone is subscribed to the channel. */
    public synchronized boolean hasSubscribers(String channel) {
        return !channels.getOrDefault(channel, Set.of()).isEmpty();
    }

    /** Sends a server event to every subscriber of the channel; data is the event's JSON text. */
    public synchronized void publish(String channel, String event, String data) {
        for (WebSocket socket : channels.getOrDefault(channel, Set.of())) {
            socket.send(frame(event, channel, data));
        }
    }

    private static String frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    @Override
    public synchronized void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/" + appKey)) {
            socket.send(frame("pusher:error", null, "{\"message\":\"unknown app key\",\"code\":4001}"));
            socket.close(4001, "unknown app key");
            return;
        }
        String socketId = "1." + sockets.incrementAndGet();
        socketIds.put(socket, socketId);
        socket.send(frame("pusher:connection_established", null, "{\"socket_id\":\"" + socketId + "\",\"activity_timeout\":120}"));
    }

    @Override
    public synchronized void onClose(WebSocket socket, int code, String reason, boolean remote) {
        socketIds.remove(socket);
        channels.values().forEach(s -> s.remove(socket));
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String message) {
        JsonObject o = JsonParser.parseString(message).getAsJsonObject();
        String event = o.get("event").getAsString();
        if (event.equals("pusher:ping")) {
            socket.send(frame("pusher:pong", null, "{}"));
        } else if (event.equals("pusher:subscribe")) {
            JsonObject data = o.get("data").isJsonObject() ? o.getAsJsonObject("data") : JsonParser.parseString(o.get("data").getAsString()).getAsJsonObject();
            String channel = data.get("channel").getAsString();
            String auth = data.has("auth") ? data.get("auth").getAsString() : null;
            // Only private- channels are checked here; Pusher also demands a signed auth, with
            // channel data, for presence- channels, which pass here unsigned.
            if (channel.startsWith("private-") && (auth == null || !auth.equals(sign(appKey, secret, socketIds.get(socket), channel)))) {
                socket.send(frame("pusher:error", null, "{\"message\":\"invalid signature\",\"code\":4009}"));
                return;
            }
            channels.computeIfAbsent(channel, k -> new HashSet<>()).add(socket);
            socket.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:unsubscribe")) {
            JsonObject data = o.get("data").isJsonObject() ? o.getAsJsonObject("data") : JsonParser.parseString(o.get("data").getAsString()).getAsJsonObject();
            channels.getOrDefault(data.get("channel").getAsString(), new HashSet<>()).remove(socket);
        } else if (event.startsWith("client-") && o.has("channel")) {
            String channel = o.get("channel").getAsString();
            // Any channel the sender has joined relays client events here; Pusher accepts them
            // only on private- and presence- channels.
            if (!channels.getOrDefault(channel, Set.of()).contains(socket)) return;
            String data = o.get("data").isJsonPrimitive() ? o.get("data").getAsString() : o.get("data").toString();
            for (WebSocket other : channels.get(channel)) {
                if (other != socket) other.send(frame(event, channel, data));
            }
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        // a dropped client; nothing to keep
    }
}
