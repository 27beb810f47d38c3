// Stand-in for the tier-list web API: answers GET /api/tier?username=NAME&gamemode=MODE from a data file of
// "NAME GAMEMODE TIER" lines, on this machine's loopback address.
package tierapi;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class TierApiServer {
    public static HttpServer start(int port, Path data) throws IOException {
        Map<String, String> tiers = new HashMap<>();
        for (String line : Files.readAllLines(data)) {
            String[] p = line.trim().split("\\s+");
            if (p.length == 3) tiers.put("username=" + p[0] + "&gamemode=" + p[1], p[2]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/tier", exchange -> {
            // the query as TierFetcher sends it
            String tier = tiers.get(URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), StandardCharsets.UTF_8));
            byte[] body = (tier == null ? "{\"status\":\"error\"}"
                    : "{\"status\":\"success\",\"tier\":\"" + tier + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(tier == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // java -cp target/classes tierapi.TierApiServer PORT DATA_FILE
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Tier API stand-in on http://localhost:" + args[0] + "/api/tier");
    }
}
