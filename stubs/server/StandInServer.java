/*
 * Stand-in for the app's servers, which can't be had: a small JDK HTTP server that keeps its
 * accounts in memory, seeded from stubs/server/seed.txt, and answers the passport and start calls
 * the way the app reads them ({"code": "0", "data": ...}; any other code is a failure with codeMsg).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    /** One account: the password is kept as the app sends it, md5 in hex. */
    static class Account {
        String phone;
        String passwordMd5;
        String customId;
        int customType;
        String contactPhone;
        /** The organisation's verification form as last submitted, field by field; empty until then. */
        final Map<String, String> org = new ConcurrentHashMap<String, String>();
        /** The user's addresses in the order added, each field as the app sends it. */
        final java.util.List<Map<String, String>> addresses = new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>();
        /** Push messages, oldest first: msgId, msgtype, content, jumpUrl, pushTime, status (0 unread, 1 read). */
        final java.util.List<Map<String, String>> messages = new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>();
        /** Orders as seeded: order, customId, orderId, state (1 waiting), startDate, address, the customer's id, name
         *  and phone, the amount, productTitle. */
        final java.util.List<String[]> orders = new java.util.concurrent.CopyOnWriteArrayList<String[]>();
        /** Home page flags as seeded: isSubmit, productCount, inBlacklist; and the activities shown on it. */
        String[] home = {"1", "1", "0"};
        final java.util.List<String[]> activities = new java.util.concurrent.CopyOnWriteArrayList<String[]>();
        /** The user's courses: product, customId, productId, status (1 on sale, 2 off the shelf), title. */
        final java.util.List<String[]> products = new java.util.concurrent.CopyOnWriteArrayList<String[]>();
        /** Each saved course's form as the app sent it, by productId. */
        final Map<String, Map<String, String>> productForms = new ConcurrentHashMap<String, Map<String, String>>();
        /** The profile as last saved, field by field as the app sends it (photo, name, sex, birth, ...). */
        final Map<String, String> profile = new ConcurrentHashMap<String, String>();
        /** The album: photo id to its url, in the order added. */
        final Map<String, String> album = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<String, String>());
        /** The wallet as seeded, or an empty one: no card, nothing in or out. */
        Wallet wallet = new Wallet();
    }

    /** Money in and out: the available amount is what came in, less the frozen part and what went out. */
    static class Wallet {
        BigDecimal frozen = new BigDecimal("0.00");
        String bankName;
        String bankCard;
        /** Date, amount (negative for a withdrawal) and title, oldest first. */
        final java.util.List<String[]> entries = new java.util.concurrent.CopyOnWriteArrayList<String[]>();

        BigDecimal sum(boolean incomes, String datePrefix) {
            BigDecimal sum = new BigDecimal("0.00");
            for (String[] entry : entries) {
                BigDecimal amount = new BigDecimal(entry[1]);
                if ((amount.signum() > 0) == incomes && entry[0].compareTo(datePrefix) >= 0) {
                    sum = sum.add(amount);
                }
            }
            return sum;
        }

        BigDecimal available() {
            return sum(true, "").add(sum(false, "")).subtract(frozen);
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
    /** Each order's hour, once it is moved from the 09:00 it is seeded with. */
    private final Map<String, String> expectHours = new ConcurrentHashMap<String, String>();
    /** Push registrations: device token to the user it delivers to (status 1), removed on status 0. */
    private final Map<String, String> devices = new ConcurrentHashMap<String, String>();
    /** Feedback as sent: user id and text. */
    private final java.util.List<String[]> feedback = new java.util.concurrent.CopyOnWriteArrayList<String[]>();
    /** Push arrival acknowledgements: the message ids, as they come. */
    private final java.util.List<String> acks = new java.util.concurrent.CopyOnWriteArrayList<String>();
    /** Uploaded pictures by the name they are served under. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
    /** Log lines taken from the zipped log uploads. */
    private final java.util.List<String> logLines = new java.util.concurrent.CopyOnWriteArrayList<String>();
    /** The latest version's code (in the app's appVersion header's terms), whether it may be skipped, and its package. */
    private volatile int latestVersion;
    private volatile int forceUpdate = 2;
    private volatile byte[] latestPackage;
    /** React Native bundles published: name to version, and each version's zip by the file name it is served under. */
    private final Map<String, Integer> bundleVersions = new ConcurrentHashMap<String, Integer>();
    private final Map<String, byte[]> bundleZips = new ConcurrentHashMap<String, byte[]>();
    private final Random random = new Random();
    private long nextCustomId = 50000000000100L;
    private long nextAddressId = 1;
    private long nextPhotoId = 1;
    /** The cities served, id to name. */
    private final Map<String, String> cities = new java.util.TreeMap<String, String>();
    /** The banks cards are taken from, id to name. */
    private final Map<String, String> banks = new java.util.TreeMap<String, String>();
    private int nextProductId = 100;
    /** The profile's choices (education, identity, workage), each id to name. */
    private final Map<String, Map<String, String>> choices = new HashMap<String, Map<String, String>>();
    private HttpServer http;
    private java.net.ServerSocket front;
    /** The message channel's gateway, whose address /mc/addr hands out. */
    public final MessageChannelServer channel = new MessageChannelServer();

    public StandInServer(Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && (f[0].equals("city") || f[0].equals("bank"))) {
                (f[0].equals("city") ? cities : banks).put(f[1], f[2]);
            } else if (f.length == 4 && f[0].equals("choice")) {
                choices.computeIfAbsent(f[1], kind -> new java.util.LinkedHashMap<String, String>()).put(f[2], f[3]);
            } else if (f.length == 3 && f[0].equals("photo")) {
                byId(f[1]).album.put("a" + (nextPhotoId++), f[2]);
            } else if (f.length >= 3 && f[0].equals("profile")) {
                for (int i = 2; i < f.length; i++) {
                    byId(f[1]).profile.put(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
                }
            } else if (f.length == 3 && f[0].equals("version")) {
                release(Integer.parseInt(f[1]), Integer.parseInt(f[2]), null);
            } else if (f.length == 5 && f[0].equals("wallet")) {
                Wallet wallet = byId(f[1]).wallet = new Wallet();
                wallet.frozen = new BigDecimal(f[2]);
                wallet.bankName = f[3];
                wallet.bankCard = f[4];
            } else if (f.length == 5 && f[0].equals("home")) {
                byId(f[1]).home = new String[] {f[2], f[3], f[4]};
            } else if (f.length == 7 && f[0].equals("address")) {
                Map<String, String> address = new ConcurrentHashMap<String, String>();
                String[] keys = {"cityId", "cityName", "location", "street", "doorplate"};
                for (int i = 0; i < keys.length; i++) {
                    address.put(keys[i], f[i + 2]);
                }
                address.put("localAddr", f[3] + f[5]);
                address.put("isCommon", "0");
                address.put("addressId", String.valueOf(nextAddressId++));
                byId(f[1]).addresses.add(address);
            } else if (f.length >= 11 && f[0].equals("order")) {
                byId(f[1]).orders.add(line.trim().split("\\s+", 11));
            } else if (f.length >= 5 && f[0].equals("product")) {
                byId(f[1]).products.add(line.trim().split("\\s+", 5));
            } else if (f.length >= 4 && f[0].equals("activity")) {
                byId(f[1]).activities.add(line.trim().split("\\s+", 4));
            } else if (f.length >= 5 && f[0].equals("message")) {
                Map<String, String> message = new ConcurrentHashMap<String, String>();
                message.put("msgId", String.valueOf(byId(f[1]).messages.size() + 1));
                message.put("msgtype", f[2]);
                message.put("jumpUrl", f[3].equals("-") ? "" : f[3]);
                message.put("content", line.trim().split("\\s+", 5)[4]);
                message.put("pushTime", String.valueOf(System.currentTimeMillis() - 60000L * (100 - byId(f[1]).messages.size())));
                message.put("status", "0");
                byId(f[1]).messages.add(message);
            } else if (f.length == 5 && f[0].equals("income")) {
                byId(f[1]).wallet.entries.add(new String[] {f[2], f[3], f[4]});
            } else if (f.length == 4 && !f[0].startsWith("#")) {
                add(f[0], md5(f[1]), f[2], Integer.parseInt(f[3]));
            }
        }
    }

    private Account add(String phone, String passwordMd5, String customId, int customType) {
        Account account = new Account();
        account.phone = phone;
        account.passwordMd5 = passwordMd5;
        account.customId = customId;
        account.customType = customType;
        accounts.put(phone, account);
        return account;
    }

    /** Serves on this machine at the given port. */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        front = new java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    java.net.Socket client = front.accept();
                    daemon(() -> relay(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        channel.start(0);
    }

    public void stop() {
        http.stop(0);
        try {
            front.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable job) {
        Thread thread = new Thread(job);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The JDK's server refuses a path that starts with "//", which the app sends where it joins its
     * base address ("https://host/") with "/path", and which real servers take. Each connection
     * comes in here and carries one request: the path's leading slashes collapse to one, and both
     * sides are told the connection closes after the answer.
     */
    private void relay(java.net.Socket client) {
        try (java.net.Socket from = client; java.net.Socket to = new java.net.Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            String head = readHead(in);
            int target = head.indexOf(' ') + 1;
            to.getOutputStream().write(closing(head.substring(0, target) + head.substring(target).replaceFirst("^/+", "/")));
            daemon(() -> {
                try {
                    in.transferTo(to.getOutputStream());
                } catch (IOException closed) {
                }
            });
            InputStream answer = to.getInputStream();
            from.getOutputStream().write(closing(readHead(answer)));
            answer.transferTo(from.getOutputStream());
        } catch (IOException | RuntimeException dropped) {
        }
    }

    /** A request's or answer's head, up to and with its blank line, byte for byte. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int b; head.indexOf("\r\n\r\n", Math.max(0, head.length() - 4)) < 0; head.append((char) b)) {
            if ((b = in.read()) < 0) {
                throw new IOException("closed before its head ended");
            }
        }
        return head.toString();
    }

    private static byte[] closing(String head) {
        String kept = head.replaceAll("(?im)^connection:.*\r\n", "");
        return (kept.substring(0, kept.length() - 2) + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Publishes a version: apps below its code are offered it, as a choice when forceUpdate is 2
     * and forced otherwise; its package is served unless it is null.
     */
    public void release(int versionCode, int forceUpdate, byte[] apk) {
        this.latestVersion = versionCode;
        this.forceUpdate = forceUpdate;
        this.latestPackage = apk;
    }

    /** Publishes a bundle's version, a zip holding name.bundle with the script: apps holding an older one are offered it. */
    public void publishBundle(String name, int version, String script) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry(name + ".bundle"));
            out.write(script.getBytes(StandardCharsets.UTF_8));
        }
        bundleZips.keySet().removeIf(file -> file.startsWith(name + "-"));
        bundleZips.put(name + "-" + version + ".zip", zip.toByteArray());
        bundleVersions.put(name, version);
    }

    /** The last code sent to a phone, as its owner reads it in the SMS. */
    public String verifyCodeFor(String phone) {
        return verifyCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String reply;
        if (path.endsWith("/apk/uplog/")) {
            // a multipart form whose zipFile part is a zip of log files; "1" takes it
            reply = takeLogs(readAll(exchange.getRequestBody())) ? "1" : "0";
            exchange.sendResponseHeaders(200, 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        byte[] file = path.endsWith("/download/xueyi-" + latestVersion + ".apk") ? latestPackage
                : path.startsWith("/pictures/") ? pictures.get(path.substring("/pictures/".length()))
                : path.startsWith("/bundles/") ? bundleZips.get(path.substring("/bundles/".length())) : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (path.endsWith("/personal/uploadPic") || path.endsWith("/uploadimg")) {
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            reply = takePictures(body, exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestHeaders().getFirst("Host"));
            // the answer carries the session's token, as the app's other answers do
            String token = exchange.getRequestHeaders().getFirst("token");
            reply = "{\"token\":\"" + (token == null ? "" : token.replaceAll("[\"\\\\]", "")) + "\"," + reply.substring(1);
        } else {
            reply = answer(path, exchange);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stores each file part of a multipart form and answers with the urls they are served at. */
    private String takePictures(byte[] body, String contentType, String host) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder images = new StringBuilder();
        for (int at = text.indexOf(boundary), next; at >= 0 && (next = text.indexOf(boundary, at + boundary.length())) > 0; at = next) {
            String part = text.substring(at + boundary.length(), next);
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String name = "p" + (pictures.size() + 1) + ".jpg";
                pictures.put(name, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                String url = "http://" + host + "/pictures/" + name;
                // the chat and photo library read data.images, the course photos data.pic
                images.append(images.length() == 0 ? "" : ",").append("{\"url\":\"").append(url).append("\",\"miniUrl\":\"").append(url).append("\"}");
            }
        }
        return images.length() == 0 ? fail("2007", "没有图片") : ok("{\"images\":[" + images + "],\"pic\":[" + images + "]}");
    }

    /** The answer to a form request, or null for a path it doesn't serve. */
    private String answer(String path, HttpExchange exchange) throws IOException {
        String reply;
        Map<String, String> form = parseForm(exchange);
        if (path.endsWith("/passport/login")) {
            reply = login(form);
        } else if (path.equals("/mc/addr")) {
            return "{\"host\":\"" + http.getAddress().getHostString() + "\",\"port\":" + channel.port() + "}";
        } else if (path.endsWith("/passport/getVerifyCodeByPhone")) {
            // No SMS goes out. The code is only kept, replacing any earlier one for the phone,
            // until a login, registration, password change or contact phone change takes it, or
            // verifyCodeFor reads it.
            String code = String.format("%04d", random.nextInt(10000));
            verifyCodes.put(form.get("phone"), code);
            reply = ok("{}");
        } else if (path.endsWith("/passport/register")) {
            reply = register(form);
        } else if (path.endsWith("/passport/updatePassword")) {
            reply = updatePassword(form);
        } else if (path.endsWith("/passport/logout")) {
            // Logging out ends nothing, since no session is kept; the answer only says whether the
            // customId belongs to an account.
            reply = ok("{\"status\":\"" + (byId(form.get("customId")) != null) + "\"}");
        } else if (path.endsWith("/push/device")) {
            reply = pushDevice(form);
        } else if (path.endsWith("/guest/getBundleInfo")) {
            reply = bundleInfo(form.get("funcVersion"), exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.endsWith("/org/searchIdentityOrg")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(orgJson(account));
        } else if (path.endsWith("/org/identityOrg")) {
            Account account = byId(form.get("customId"));
            if (account == null) {
                reply = fail("1005", "登录已失效");
            } else if (form.get("name") == null || form.get("name").isEmpty()) {
                reply = fail("2004", "请填写机构名称");
            } else {
                account.org.putAll(form);
                // This is put after the form's own fields, so a submission always ends at
                // approvalStatus 1, under review; there is no review here that approves or rejects
                // it.
                account.org.put("approvalStatus", "1");
                account.org.put("approvalStatusDesc", "审核中");
                reply = done("提交成功");
            }
        } else if (path.endsWith("/personal/modifyContactPhone")) {
            reply = modifyContactPhone(exchange.getRequestHeaders().getFirst("customId"), form);
        } else if (path.endsWith("/personal/feedBack")) {
            boolean taken = byId(form.get("customId")) != null && form.get("content") != null
                    && !form.get("content").trim().isEmpty();
            if (taken) {
                feedback.add(new String[] {form.get("customId"), form.get("content")});
            }
            reply = ok("{\"status\":" + taken + "}");
        } else if (path.endsWith("/personal/searchServiceCity")) {
            reply = ok(idsAndNames(cities));
        } else if (path.endsWith("/personal/searchCityList4Bank")) {
            // the bank's city list is read as cityId and cityName
            reply = ok(idsAndNames(cities, "cityId", "cityName"));
        } else if (path.endsWith("/personal/searchBankList4WithdrawCash")) {
            reply = ok(idsAndNames(banks));
        } else if (path.endsWith("/account/v2/myWallet/index")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(walletJson(account.wallet, form));
        } else if (path.endsWith("/account/v2/myWallet/check2WithdrawIndex")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(withdrawPage(account.wallet));
        } else if (path.endsWith("/account/v2/doWithdrawCash")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(withdraw(account.wallet, form));
        } else if (path.endsWith("/personal/searchCustomAddress")) {
            reply = addresses(form);
        } else if (path.endsWith("/personal/editCustomAddress")) {
            reply = editAddress(form);
        } else if (path.endsWith("/personal/delAddress") || path.endsWith("/personal/setCommonAddress")) {
            Account account = byId(form.get("customId"));
            Map<String, String> address = account == null ? null : addressOf(account, form.get("addressId"));
            if (address == null) {
                reply = fail("2005", "地址不存在");
            } else if (path.endsWith("/personal/delAddress")) {
                account.addresses.remove(address);
                reply = done("删除成功");
            } else {
                for (Map<String, String> other : account.addresses) {
                    other.put("isCommon", "0");
                }
                address.put("isCommon", "1");
                reply = done("设置成功");
            }
        } else if (path.endsWith("/api/push/msglist") || path.endsWith("/push/systemMsgList")) {
            Account account = byId(form.get("uid"));
            reply = account == null ? fail("1005", "登录已失效") : ok(messages(account, form, path.endsWith("/msglist")));
        } else if (path.endsWith("/ackCenter/ackConfirm")) {
            acks.add(String.valueOf(form.get("msgId")));
            reply = ok("{}");
        } else if (path.endsWith("/api/push/setreadstate")) {
            Account account = byId(form.get("uid"));
            for (Map<String, String> message : account == null ? new java.util.ArrayList<Map<String, String>>() : account.messages) {
                if (form.containsKey("mid") ? message.get("msgId").equals(form.get("mid")) : message.get("msgtype").equals(form.get("msgtype"))) {
                    message.put("status", "1");
                }
            }
            reply = account == null ? fail("1005", "登录已失效") : ok("{}");
        } else if (path.endsWith("/personal/getCustomEducation") || path.endsWith("/personal/getCustomIdentity")
                || path.endsWith("/personal/getCustomWorkAge")) {
            String kind = path.endsWith("Education") ? "education" : path.endsWith("Identity") ? "identity" : "workage";
            reply = ok(idsAndNames(choices.getOrDefault(kind, new HashMap<String, String>())));
        } else if (path.endsWith("/personal/searchCustomIdentityInfo") || path.endsWith("/personal/identityCustom")) {
            Account account = byId(form.get("customId"));
            boolean submit = path.endsWith("/identityCustom");
            if (account == null) {
                reply = fail("1005", "登录已失效");
            } else if (submit && (form.getOrDefault("realName", "").isEmpty() || !form.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]"))) {
                reply = fail("2008", "请填写真实姓名和18位身份证号");
            } else if (submit) {
                account.profile.put("realName", form.get("realName"));
                account.profile.put("idCard", form.get("idCard"));
                // A submission leaves the identity at approvalStatus 1, under review; there is no
                // review here that approves or rejects it.
                account.profile.put("approvalStatus", "1");
                reply = done("提交成功");
            } else {
                reply = ok("{\"realName\":\"" + escape(account.profile.getOrDefault("realName", "")) + "\",\"idCard\":\""
                        + account.profile.getOrDefault("idCard", "") + "\",\"approvalStatus\":" + account.profile.getOrDefault("approvalStatus", "0") + "}");
            }
        } else if (path.endsWith("/shop/v2/shopInfo") || path.endsWith("/shop/v2/updateShopInfo")) {
            Account account = byId(form.get("customId"));
            if (account == null) {
                reply = fail("1005", "登录已失效");
            } else if (path.endsWith("/updateShopInfo") && form.getOrDefault("orgName", "").trim().isEmpty()) {
                reply = fail("2004", "请填写机构名称");
            } else if (path.endsWith("/updateShopInfo")) {
                for (String key : new String[] {"orgName", "introduce", "portraitUrl"}) {
                    account.profile.put("shop." + key, form.getOrDefault(key, ""));
                }
                reply = done("保存成功");
            } else {
                reply = ok("{\"orgName\":\"" + escape(account.profile.getOrDefault("shop.orgName", account.org.getOrDefault("name", "")))
                        + "\",\"introduce\":\"" + escape(account.profile.getOrDefault("shop.introduce", "")) + "\",\"portraitUrl\":\""
                        + escape(account.profile.getOrDefault("shop.portraitUrl", "")) + "\",\"introduceTip\":\"介绍一下您的机构\"}");
            }
        } else if (path.endsWith("/personal/searchCustomPhoto")) {
            Account account = byId(form.get("customId"));
            StringBuilder json = new StringBuilder();
            String host = exchange.getRequestHeaders().getFirst("Host");
            for (Map.Entry<String, String> photo : account == null ? new HashMap<String, String>().entrySet() : new java.util.LinkedHashMap<String, String>(account.album).entrySet()) {
                String url = served(photo.getValue(), host);
                json.append(json.length() == 0 ? "" : ",").append("{\"albumId\":\"").append(photo.getKey()).append("\",\"imageUrl\":\"")
                        .append(escape(url)).append("\"}");
            }
            reply = account == null ? fail("1005", "登录已失效") : ok("[" + json + "]");
        } else if (path.endsWith("/personal/editCustomPhoto") || path.endsWith("/personal/delCustomPhoto")) {
            Account account = byId(form.get("customId"));
            java.util.regex.Matcher quoted = java.util.regex.Pattern.compile("\"([^\"]*)\"").matcher(form.getOrDefault("photos", ""));
            while (account != null && quoted.find()) {
                if (path.endsWith("/editCustomPhoto")) {
                    account.album.put("a" + (nextPhotoId++), quoted.group(1));
                } else {
                    account.album.remove(quoted.group(1));
                }
            }
            reply = account == null ? fail("1005", "登录已失效") : ok("{}");
        } else if (path.endsWith("/personal/index")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(meJson(account, exchange.getRequestHeaders().getFirst("Host")));
        } else if (path.endsWith("/personal/searchCustom")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(profileJson(account, exchange.getRequestHeaders().getFirst("Host")));
        } else if (path.endsWith("/personal/saveCustom")) {
            Account account = byId(form.get("customId"));
            if (account == null) {
                reply = fail("1005", "登录已失效");
            } else {
                account.profile.putAll(form);
                account.profile.remove("customId");
                account.profile.put("customFlagStatus", "1");
                reply = done("保存成功");
            }
        } else if (path.endsWith("/homepage/index")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(homeJson(account, exchange.getRequestHeaders().getFirst("Host")));
        } else if (path.endsWith("/homepage/searchWaitServerOrder")) {
            Account account = byId(exchange.getRequestHeaders().getFirst("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(waitingOrders(account, form));
        } else if (path.endsWith("/order/index") || path.endsWith("/order/searchHistoryOrder")) {
            Account account = byId(form.get("customId"));
            reply = account == null ? fail("1005", "登录已失效") : ok(orderList(account, form));
        } else if (path.endsWith("/order/accept")) {
            // a waiting order (state 1) of the user's goes on to service (state 2)
            String[] order = orderOf(byId(exchange.getRequestHeaders().getFirst("customId")), form.get("orderId"));
            boolean taken = order != null && order[3].equals("1");
            if (taken) {
                order[3] = "2";
            }
            reply = ok("{\"status\":" + taken + "}");
        } else if (path.endsWith("/personal/searchMyProducts")) {
            Account account = byId(form.get("customId"));
            StringBuilder json = new StringBuilder();
            for (String[] product : account == null ? new java.util.ArrayList<String[]>() : account.products) {
                json.append(json.length() == 0 ? "" : ",").append("{\"productId\":").append(product[2]).append(",\"productStatus\":")
                        .append(product[3]).append(",\"productStatusDesc\":\"").append(product[3].equals("1") ? "售卖中" : "已下架")
                        .append("\",\"title\":\"").append(escape(product[4])).append("\",\"previewUri\":\"/course/preview/")
                        .append(product[2]).append("\",\"isShowBt\":1").append(savedForm(account.productForms.get(product[2]))).append('}');
            }
            reply = ok("[" + json + "]");
        } else if (path.endsWith("/personal/getCategoryList")) {
            reply = ok("{\"tip\":\"\",\"categoryList\":" + idsAndNames(choices.get("category")) + "}");
        } else if (path.endsWith("/personal/searchProductKinds")) {
            reply = ok(idsAndNames(choices.get("productKind")));
        } else if (path.endsWith("/personal/addProductIndex")) {
            reply = ok(COURSE_FORM);
        } else if (path.endsWith("/personal/getServiceList")) {
            StringBuilder json = new StringBuilder();
            for (Map.Entry<String, String> category : choices.get("category").entrySet()) {
                json.append(json.length() == 0 ? "" : ",").append("{\"id\":").append(category.getKey()).append(",\"level\":1,\"name\":\"")
                        .append(category.getValue()).append("\",\"serviceList\":")
                        .append(idsAndNames(choices.getOrDefault("service" + category.getKey(), new HashMap<String, String>()))).append('}');
            }
            reply = ok("[" + json + "]");
        } else if (path.endsWith("/personal/getScheduleTime")) {
            // the hours a slot may start or end at, a slot at least interval steps long
            StringBuilder hours = new StringBuilder();
            for (int hour = 8; hour <= 21; hour++) {
                hours.append(hour == 8 ? "" : ",").append(String.format("\"%02d:00\"", hour));
            }
            reply = ok("{\"interval\":1,\"time\":[" + hours + "]}");
        } else if (path.endsWith("/personal/updateProduct")) {
            // a new course (productId 0) goes on sale under the next id; a known one gets its new title
            Account account = byId(form.get("customId"));
            String title = form.getOrDefault("title", "");
            if (account == null || title.isEmpty()) {
                reply = fail("2011", "课程信息不完整");
            } else {
                String[] product = productOf(account, form.get("productId"));
                if (product == null) {
                    product = new String[] {"product", account.customId, String.valueOf(nextProductId++), "1", title};
                    account.products.add(product);
                } else {
                    product[4] = title;
                }
                account.productForms.put(product[2], new HashMap<String, String>(form));
                reply = done("保存成功");
            }
        } else if (path.endsWith("/personal/changeProductLine")) {
            // validStatus 1 puts a course on sale, 2 takes it off the shelf, 3 deletes it
            Account account = byId(exchange.getRequestHeaders().getFirst("customId"));
            String status = form.getOrDefault("validStatus", "");
            String[] product = productOf(account, form.get("productId"));
            if (product == null || !status.matches("[123]")) {
                reply = fail("2010", "商品不存在");
            } else {
                if (status.equals("3")) {
                    account.products.remove(product);
                } else {
                    product[3] = status;
                }
                reply = done("操作成功");
            }
        } else if (path.endsWith("/order/cancel")) {
            // a waiting or accepted order is cancelled (state 5)
            String[] order = orderOf(byId(exchange.getRequestHeaders().getFirst("customId")), form.get("orderId"));
            boolean cancelled = order != null && (order[3].equals("1") || order[3].equals("2"));
            if (cancelled) {
                order[3] = "5";
            }
            reply = ok("{\"status\":" + cancelled + "}");
        } else if (path.endsWith("/personal/editCustomWorkCycleContent")) {
            Account account = byId(form.get("customId"));
            String content = form.get("workCycleContent");
            boolean saved = account != null && content != null && !content.trim().isEmpty();
            if (saved) {
                account.profile.put("workCycleContent", content);
            }
            reply = ok("{\"status\":" + saved + "}");
        } else if (path.endsWith("/order/searchCancelReason")) {
            reply = ok(idsAndNames(choices.get("reason")));
        } else if (path.endsWith("/order/searchOrderDetail")) {
            String[] o = orderOf(byId(form.get("customId")), form.get("orderId"));
            // a waiting order's or one in service's time may be moved; it is its own one child order
            reply = o == null ? fail("2001", "订单不存在") : ok("{\"orderStatus\":" + o[3] + ",\"isEditUpdate\":"
                    + (o[3].equals("1") || o[3].equals("2") ? 1 : 0) + ",\"childOrderId\":\"" + o[2] + "\",\"productNum\":1,\"expectTime\":\"" + o[4]
                    + " " + expectHours.getOrDefault(o[2], "09:00") + "\",\"address\":\"" + escape(o[5]) + "\",\"productTitle\":\"" + escape(o[10])
                    + "\",\"productTitleDesc\":\"" + escape(o[10]) + "\",\"productPriceDesc\":\"课程价格\",\"userTitleDesc\":\"客户\",\"expectTimeTitle\":\"上课时间\",\"addressDesc\":\"上课地址\",\"serviceTypeTitle\":\"授课方式\",\"serviceTypeDesc\":\"老师上门\",\"productPrice\":\"" + o[9] + "元\",\"actualIncome\":\"" + o[9] + "元\",\"orderDesc\":\""
                    + ORDER_STATES[Integer.parseInt(o[3])] + "\",\"productDetail\":\"" + escape(o[10]) + "\"," + customer(o) + "}");
        } else if (path.endsWith("/order/getServerTime")) {
            reply = ok(serviceTimes(java.time.LocalDateTime.now()));
        } else if (path.endsWith("/order/updateChildOrder")) {
            String[] o = orderOf(byId(exchange.getRequestHeaders().getFirst("customId")), form.get("orderId"));
            String day = form.getOrDefault("expectTime", "");
            if (o == null || !day.matches("\\d{2}月\\d{2}日.*") || !form.getOrDefault("expectMinutes", "").matches("\\d{2}:\\d{2}")) {
                reply = ok("{\"status\":false}");
            } else {
                // the served days are the coming week's, so a month before this one is next year's
                java.time.LocalDate today = java.time.LocalDate.now();
                int month = Integer.parseInt(day.substring(0, 2));
                o[4] = java.time.LocalDate.of(today.getYear() + (month < today.getMonthValue() ? 1 : 0), month,
                        Integer.parseInt(day.substring(3, 5))).toString();
                expectHours.put(o[2], form.get("expectMinutes"));
                reply = ok("{\"status\":true}");
            }
        } else if (path.endsWith("/common/getActivities")) {
            Account account = byId(exchange.getRequestHeaders().getFirst("customId"));
            StringBuilder json = new StringBuilder();
            for (String[] activity : account == null ? new java.util.ArrayList<String[]>() : account.activities) {
                json.append(json.length() == 0 ? "" : ",").append("{\"id\":\"").append(activity[2]).append("\",\"title\":\"")
                        .append(escape(activity[3])).append("\",\"banner\":\"\",\"jumpUrl\":\"\"}");
            }
            reply = ok("[" + json + "]");
        } else if (path.endsWith("/common/checkVersion")) {
            String appVersion = exchange.getRequestHeaders().getFirst("appVersion");
            reply = appVersion != null && appVersion.matches("\\d+") && Integer.parseInt(appVersion) < latestVersion
                    ? ok("{\"latestVersion\":\"" + latestVersion + "\",\"forceUpdate\":" + forceUpdate + ",\"latestUrl\":\"http://"
                            + exchange.getRequestHeaders().getFirst("Host") + "/download/xueyi-" + latestVersion
                            + ".apk\",\"updateDescribe\":\"\",\"features\":\"\"}")
                    : "{\"code\":\"1\",\"codeMsg\":\"已是最新版本\",\"data\":{}}";
        } else {
            reply = null;
        }
        return reply;
    }

    private String login(Map<String, String> form) {
        Account account = accounts.get(String.valueOf(form.get("userName")));
        boolean byPassword = form.containsKey("password");
        boolean passes = account != null && (byPassword ? account.passwordMd5.equalsIgnoreCase(form.get("password"))
                : form.get("verifyCode") != null && form.get("verifyCode").equals(verifyCodes.remove(account.phone)));
        if (!passes) {
            return fail("2001", byPassword ? "用户名或密码错误" : "验证码错误");
        }
        return loggedIn(account);
    }

    /** A new session for the account: a token and the user's id, type and (default) authority. */
    private static String loggedIn(Account account) {
        // The token is a fresh random UUID stored nowhere. Later requests are matched to an
        // account by customId alone and never by this token, which is only echoed back on picture
        // uploads.
        String token = UUID.randomUUID().toString();
        return "{\"code\":\"0\",\"codeMsg\":\"成功\",\"token\":\"" + token + "\",\"data\":{\"customId\":\"" + account.customId
                + "\",\"customType\":" + account.customType + ",\"customAuthority\":{}}}";
    }

    private String register(Map<String, String> form) {
        String phone = form.get("userName");
        if (phone == null || accounts.containsKey(phone)) {
            return fail("2002", "该手机号已注册");
        }
        if (form.get("verifyCode") == null || !form.get("verifyCode").equals(verifyCodes.remove(phone))) {
            return fail("2003", "验证码错误");
        }
        return loggedIn(add(phone, form.get("password"), String.valueOf(nextCustomId++), 1));
    }

    private String updatePassword(Map<String, String> form) {
        Account account = accounts.get(String.valueOf(form.get("userName")));
        if (account == null || form.get("verifyCode") == null
                || !form.get("verifyCode").equals(verifyCodes.remove(account.phone))) {
            return fail("2003", "验证码错误");
        }
        account.passwordMd5 = form.get("password");
        return done("密码修改成功");
    }

    private String modifyContactPhone(String customId, Map<String, String> form) {
        String phone = form.get("contactPhone");
        if (phone == null || form.get("verifyCode") == null || !form.get("verifyCode").equals(verifyCodes.remove(phone))) {
            return fail("2003", "验证码错误");
        }
        Account account = byId(customId);
        if (account == null) {
            return fail("1005", "登录已失效");
        }
        account.contactPhone = phone;
        return ok("{}");
    }

    /**
     * A page (10, newest first) of one type's messages with that type's unread count, or the
     * system messages (type 1) newer than msgid.
     */
    private static String messages(Account account, Map<String, String> form, boolean paged) {
        java.util.List<Map<String, String>> chosen = new java.util.ArrayList<Map<String, String>>();
        int unread = 0;
        for (Map<String, String> message : account.messages) {
            boolean ofType = message.get("msgtype").equals(paged ? form.get("msgtype") : "1");
            if (ofType && (paged || Long.parseLong(message.get("msgId")) > Long.parseLong(form.getOrDefault("msgid", "0")))) {
                chosen.add(0, message);
                unread += message.get("status").equals("0") ? 1 : 0;
            }
        }
        int from = paged ? (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * 10 : 0;
        StringBuilder json = new StringBuilder();
        for (int i = from; i < Math.min(paged ? from + 10 : chosen.size(), chosen.size()); i++) {
            Map<String, String> m = chosen.get(i);
            json.append(i == from ? "" : ",").append("{\"msgId\":").append(m.get("msgId")).append(",\"msgtype\":").append(m.get("msgtype"))
                    .append(",\"status\":").append(m.get("status")).append(",\"pushTime\":").append(m.get("pushTime"))
                    .append(",\"content\":\"").append(escape(m.get("content"))).append("\",\"jumpUrl\":\"").append(escape(m.get("jumpUrl"))).append("\"}");
        }
        return paged ? "{\"toread\":" + unread + ",\"datalist\":[" + json + "]}" : "{\"dataList\":[" + json + "]}";
    }

    /** The profile with each choice's name beside its id, and the experiences saved with it. */
    private String profileJson(Account account, String host) {
        Map<String, String> p = account.profile;
        String photo = p.getOrDefault("photo", "");
        StringBuilder json = new StringBuilder("{\"portraitUrl\":\"" + escape(served(photo, host)) + "\"");
        for (String key : new String[] {"name", "birth", "graduateDesc", "majorDesc", "introduce"}) {
            json.append(",\"").append(key).append("\":\"").append(escape(p.getOrDefault(key, ""))).append('"');
        }
        String[][] coded = {{"education", "education"}, {"identity", "identity"}, {"seriority", "workage"}};
        for (String[] code : coded) {
            String id = p.getOrDefault(code[0], "0");
            json.append(",\"").append(code[0]).append("\":").append(id).append(",\"").append(code[0]).append("Desc\":\"")
                    .append(choices.getOrDefault(code[1], new HashMap<String, String>()).getOrDefault(id, "")).append('"');
        }
        String sex = p.getOrDefault("sex", "0");
        // each experience as the app sent it (its start and end), with the span the app reads back
        StringBuilder experiences = new StringBuilder();
        java.util.regex.Matcher experience = java.util.regex.Pattern.compile("\\{[^{}]*\\}").matcher(p.getOrDefault("exprJson", "[]"));
        int count = 0;
        for (; experience.find(); count++) {
            String item = experience.group();
            experiences.append(count == 0 ? "" : ",").append(item, 0, item.length() - 1).append(",\"exprDate\":\"")
                    .append(field(item, "startDateStr")).append('-').append(field(item, "endDateStr")).append("\"}");
        }
        int photos = account.album.size();
        return json.append(",\"sex\":").append(sex).append(",\"sexDesc\":\"").append(sex.equals("1") ? "男" : sex.equals("2") ? "女" : "")
                .append("\",\"customFlagStatus\":").append(p.getOrDefault("customFlagStatus", "0"))
                .append(",\"introduceTip\":\"介绍一下您的教学经历\",\"introduceMinCount\":10,\"introduceMaxCount\":500,\"photoMaxCount\":9")
                .append(",\"albumCountDesc\":\"").append(photos == 0 ? "" : "已上传" + photos + "张")
                .append("\",\"exprCountDesc\":\"").append(count).append("段经历\",\"exprList\":[").append(experiences).append("]}").toString();
    }

    /** The older Me tab: the user, the finished orders and the entries of its three sections, each by the fieldName it opens. */
    private static String meJson(Account account, String host) {
        String photo = account.profile.getOrDefault("photo", "");
        String[][][] sections = {{{"店铺管理"}, {"productManage", "我的课程"}, {"addressManage", "服务地址"}, {"dateManage", "时间管理"}, {"myPhoto", "我的相册"}},
                {{"个人管理"}, {"personalInfo", "个人资料"}, {"identity", "身份信息"}, {"myWallet", "我的钱包"}, {"commentManage", "评价管理"}},
                {{"其他"}, {"setting", "设置"}, {"suggestion", "意见反馈"}}};
        String[] keys = {"shopManage", "customManage", "otherManage"};
        StringBuilder json = new StringBuilder("{\"name\":\"" + escape(account.profile.getOrDefault("name", "")) + "\",\"portraitUrl\":\""
                + escape(served(photo, host)) + "\",\"customPhone\":\"" + account.phone
                + "\",\"finishOrderDesc\":" + ordersIn(account, "4") + ",\"rateOfPositive\":\"-1\",\"customType\":" + account.customType);
        for (int i = 0; i < keys.length; i++) {
            json.append(",\"").append(keys[i]).append("\":{\"title\":\"").append(sections[i][0][0]).append("\",\"baseInfo\":[");
            for (int j = 1; j < sections[i].length; j++) {
                json.append(j == 1 ? "" : ",").append("{\"fieldName\":\"").append(sections[i][j][0]).append("\",\"title\":\"")
                        .append(sections[i][j][1]).append("\",\"personality\":{\"maxCount\":\"9\",\"status\":")
                        .append(account.profile.getOrDefault("approvalStatus", "0")).append("}}");
            }
            json.append("]}");
        }
        return json.append('}').toString();
    }

    /** How many of the user's orders are in the state (1 waiting ... 5 cancelled). */
    private static int ordersIn(Account account, String state) {
        int count = 0;
        for (String[] order : account.orders) {
            count += order[3].equals(state) ? 1 : 0;
        }
        return count;
    }

    /** A picture's address: one relative to this server (a seeded one) is served by it at host. */
    private static String served(String url, String host) {
        return url.startsWith("/") ? "http://" + host + url : url;
    }

    /** A string field of a flat JSON object, or "" when it is missing. */
    private static String field(String json, String key) {
        java.util.regex.Matcher value = java.util.regex.Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        return value.find() ? value.group(1) : "";
    }

    /** The workbench: the user, the counts, the function grid and the blacklist state. */
    private static String homeJson(Account account, String host) {
        int waiting = ordersIn(account, "1");
        StringBuilder grid = new StringBuilder();
        String[][] functions = {{"myWallet", "我的钱包"}, {"personalInfo", "个人资料"}, {"orgInfo", "机构资料"},
                {"dateManage", "时间管理"}, {"myService", "我的课程"}, {"commentManage", "评价管理"}};
        for (String[] function : functions) {
            grid.append(grid.length() == 0 ? "" : ",").append("{\"fieldName\":\"").append(function[0]).append("\",\"name\":\"")
                    .append(function[1]).append("\",\"icon\":\"\",\"h5Url\":\"\"}");
        }
        return "{\"custom\":{\"name\":\"" + escape(account.org.getOrDefault("name", account.phone)) + "\",\"customPhone\":\""
                + account.phone + "\",\"contactNumber\":\"" + (account.contactPhone == null ? account.phone : account.contactPhone)
                + "\",\"portraitUrl\":\"\"},\"isSubmit\":" + account.home[0] + ",\"productCount\":" + account.home[1]
                + ",\"inBlacklist\":" + account.home[2] + ",\"blacklist\":{\"banner\":\"您已被限制接单\",\"msg\":\"因多次取消订单，您已被限制接单\"}"
                + ",\"enterUrl\":\"http://" + host + "/merchant/enter\",\"identityUrl\":\"http://" + host + "/merchant/identity\""
                + ",\"countTable\":[{\"name\":\"待服务订单\",\"count\":\"" + waiting + "\"},{\"name\":\"课程\",\"count\":\""
                + account.home[1] + "\"}],\"workTable\":[" + grid + "]}";
    }

    /** A page of the orders waiting for service, earliest first, with their number. */
    private static String waitingOrders(Account account, Map<String, String> form) {
        java.util.List<String[]> waiting = new java.util.ArrayList<String[]>();
        for (String[] order : account.orders) {
            if (order[3].equals("1")) {
                waiting.add(order);
            }
        }
        int[] page = page(form, waiting.size());
        StringBuilder json = new StringBuilder();
        for (int i = page[0]; i < page[1]; i++) {
            String[] o = waiting.get(i);
            json.append(i == page[0] ? "" : ",").append("{\"orderId\":\"").append(o[2]).append("\",\"startDate\":\"").append(o[4])
                    .append("\",\"address\":\"").append(escape(o[5])).append("\",\"productTitle\":\"").append(escape(o[10]))
                    .append("\"}");
        }
        return "{\"count\":" + waiting.size() + ",\"orderList\":[" + json + "]}";
    }

    /** The times an order may move to: the coming week's days ("MM月dd日 周X") and the hours from 08:00 to 20:00, today's from the next hour on. */
    private static String serviceTimes(java.time.LocalDateTime now) {
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MM月dd日");
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            java.time.LocalDate date = now.toLocalDate().plusDays(i);
            days.append(i == 0 ? "" : ",").append('"').append(date.format(day)).append(' ').append(week[date.getDayOfWeek().getValue() - 1]).append('"');
        }
        StringBuilder hours = new StringBuilder();
        StringBuilder todays = new StringBuilder();
        for (int hour = 8; hour <= 20; hour++) {
            String time = "\"" + String.format("%02d:00", hour) + "\"";
            hours.append(hours.length() == 0 ? "" : ",").append(time);
            if (hour > now.getHour()) {
                todays.append(todays.length() == 0 ? "" : ",").append(time);
            }
        }
        return "{\"currentDate\":\"" + now.format(day) + "\",\"dateList\":[" + days + "],\"minutesList\":[" + hours
                + "],\"currentMinutesList\":[" + todays + "],\"commonMinutesList\":[" + hours + "]}";
    }

    /** A saved course's form as the list reads it: cover, photos, introduction, kind, address, schedule and each way of teaching with its price. */
    private static String savedForm(Map<String, String> form) {
        if (form == null) {
            return "";
        }
        StringBuilder services = new StringBuilder();
        java.util.regex.Matcher service = java.util.regex.Pattern.compile("\"parPrice\":\"([^\"]*)\",\"serviceType\":(\\d+)")
                .matcher(form.getOrDefault("serviceList", ""));
        while (service.find()) {
            services.append(services.length() == 0 ? "" : ",").append("{\"desc\":\"").append(service.group(2).equals("1") ? "线上授课" : "老师上门")
                    .append("\",\"price\":\"").append(escape(service.group(1))).append("\"}");
        }
        StringBuilder json = new StringBuilder(",\"serviceList\":[" + services + "],\"pics\":" + form.getOrDefault("productPhotos", "[]"));
        for (String key : new String[] {"productCover", "introduce", "productKind", "cityName", "detailAddress", "schedule"}) {
            json.append(",\"").append(key.equals("productCover") ? "pic" : key).append("\":\"").append(escape(form.getOrDefault(key, ""))).append('"');
        }
        return json.toString();
    }

    private static String[] productOf(Account account, String productId) {
        for (String[] product : account == null ? new java.util.ArrayList<String[]>() : account.products) {
            if (product[2].equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static String[] orderOf(Account account, String orderId) {
        for (String[] order : account == null ? new java.util.ArrayList<String[]>() : account.orders) {
            if (order[2].equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** What each order state (1 to 5) reads as. */
    private static final String[] ORDER_STATES = {"", "待服务", "服务中", "待评价", "已完成", "已取消"};

    /** An order's customer as the list and the detail read them: who to call, and who to chat with in the customers' app (101). */
    private static String customer(String[] o) {
        return "\"userId\":\"" + o[6] + "\",\"uid\":\"" + o[6] + "\",\"userName\":\"" + escape(o[7]) + "\",\"name\":\"" + escape(o[7])
                + "\",\"accountName\":\"" + escape(o[7]) + "\",\"userPhone\":\"" + o[8] + "\",\"appCode\":101,\"appcode\":101,\"communicationStatus\":1";
    }

    /** A page of the user's orders in one state (orderStatus: 1 waiting, 2 in service, 3 to evaluate, 4 finished, 5 cancelled), with each state's count. */
    private static String orderList(Account account, Map<String, String> form) {
        int[] counts = new int[6];
        java.util.List<String[]> matching = new java.util.ArrayList<String[]>();
        for (String[] order : account.orders) {
            counts[Integer.parseInt(order[3])]++;
            if (order[3].equals(form.get("orderStatus"))) {
                matching.add(order);
            }
        }
        int[] page = page(form, matching.size());
        StringBuilder json = new StringBuilder();
        for (int i = page[0]; i < page[1]; i++) {
            String[] o = matching.get(i);
            json.append(i == page[0] ? "" : ",").append("{\"orderId\":\"").append(o[2]).append("\",\"serviceDesc\":\"").append(o[4])
                    .append("\",\"address\":\"").append(escape(o[5])).append("\",\"productTitle\":\"").append(escape(o[10]))
                    .append("\",\"payStatus\":2,\"totalMoney\":\"").append(o[9]).append("\",\"orderDesc\":\"").append(ORDER_STATES[Integer.parseInt(o[3])])
                    .append("\",").append(customer(o)).append("}");
        }
        return "{\"notHandledCount\":" + counts[1] + ",\"goingCount\":" + counts[2] + ",\"notEvaluateCount\":" + counts[3]
                + ",\"finishedCount\":" + counts[4] + ",\"cancelCount\":" + counts[5] + ",\"data\":[" + json + "]}";
    }

    /** The message ids devices acknowledged, in order. */
    public java.util.List<String> acknowledged() {
        return acks;
    }

    /** The user a push device token delivers to, or null when it isn't registered. */
    public String deviceUser(String token) {
        return devices.get(token);
    }

    /** The ids of a user's messages still unread. */
    public java.util.List<String> unreadMessages(String customId) {
        java.util.List<String> unread = new java.util.ArrayList<String>();
        for (Map<String, String> message : byId(customId).messages) {
            if (message.get("status").equals("0")) {
                unread.add(message.get("msgId"));
            }
        }
        return unread;
    }

    private static String idsAndNames(Map<String, String> names) {
        return idsAndNames(names, "id", "name");
    }

    /** The entries as a JSON array of objects, each id and name under the keys the reader uses. */
    private static String idsAndNames(Map<String, String> names, String idKey, String nameKey) {
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, String> name : names.entrySet()) {
            json.append(json.length() == 0 ? "" : ",").append("{\"").append(idKey).append("\":").append(name.getKey())
                    .append(",\"").append(nameKey).append("\":\"").append(name.getValue()).append("\"}");
        }
        return "[" + json + "]";
    }

    /** The totals and one page of the entries, newest first. */
    private static String walletJson(Wallet wallet, Map<String, String> form) {
        java.time.LocalDate today = java.time.LocalDate.now();
        String week = today.with(java.time.DayOfWeek.MONDAY).toString();
        String month = today.withDayOfMonth(1).toString();
        int[] page = page(form, wallet.entries.size());
        StringBuilder entries = new StringBuilder();
        for (int i = page[0]; i < page[1]; i++) {
            String[] entry = wallet.entries.get(wallet.entries.size() - 1 - i);
            entries.append(i == page[0] ? "" : ",").append("{\"earnDate\":\"").append(entry[0]).append("\",\"earnMoney\":\"")
                    .append(entry[1]).append("\",\"title\":\"").append(escape(entry[2])).append("\"}");
        }
        return "{\"totalIncome\":\"" + wallet.sum(true, "") + "\",\"availableWithdraw\":\"" + wallet.available()
                + "\",\"haveWithdraw\":\"" + wallet.sum(false, "").negate() + "\",\"curWeekIncome\":\"" + wallet.sum(true, week)
                + "元\",\"curMonthIncome\":\"" + wallet.sum(true, month) + "元\",\"freezingMoney\":\"" + wallet.frozen
                + "\",\"accountCount\":" + wallet.entries.size() + ",\"incomeDetail\":[" + entries + "]}";
    }

    /** The withdrawal form: the card (item 0) and the amount that can be taken out (item 1); an empty wallet has nothing to take out. */
    private static String withdrawPage(Wallet wallet) {
        if (wallet.bankCard == null) {
            return "{\"resultCode\":3001,\"resultMsg\":\"暂无可提现余额\"}";
        }
        String tail = wallet.bankCard.substring(Math.max(0, wallet.bankCard.length() - 4));
        return "{\"resultCode\":0,\"resultMsg\":\"\",\"hasCard\":1,\"bankCardNumber\":\"" + wallet.bankCard
                + "\",\"tip\":\"提现预计1-3个工作日到账\",\"items\":[[{\"title\":\"" + wallet.bankName + "\",\"desc\":\"尾号"
                + tail + "\",\"icon\":\"\",\"url\":\"/user/common/bankcard\"},{\"title\":\"提现金额\",\"desc\":\"可提现"
                + wallet.available() + "元\"}]]}";
    }

    /** Takes the amount out when it is positive and within the available amount, to the user's card. */
    private static String withdraw(Wallet wallet, Map<String, String> form) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.get("money"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (wallet.bankCard == null || !wallet.bankCard.equals(form.get("bankCardNumber"))) {
            return "{\"resultCode\":3002,\"resultMsg\":\"银行卡信息有误\"}";
        }
        if (amount.signum() <= 0 || amount.compareTo(wallet.available()) > 0) {
            return "{\"resultCode\":3001,\"resultMsg\":\"提现金额须大于0且不超过可提现余额" + wallet.available() + "元\"}";
        }
        // A withdrawal only becomes a negative entry dated today, so it counts as taken out at
        // once; no transfer to the card happens here.
        wallet.entries.add(new String[] {java.time.LocalDate.now().toString(), amount.negate().toString(), "提现"});
        return "{\"resultCode\":0,\"resultMsg\":\"提现申请已提交\",\"tip\":\"" + amount + "元预计1-3个工作日到账\",\"url\":\"\"}";
    }

    /** One page of the user's addresses, as AddressBean fields. */
    private String addresses(Map<String, String> form) {
        Account account = byId(form.get("customId"));
        if (account == null) {
            return fail("1005", "登录已失效");
        }
        int[] page = page(form, account.addresses.size());
        StringBuilder json = new StringBuilder();
        for (int i = page[0]; i < page[1]; i++) {
            Map<String, String> a = account.addresses.get(i);
            json.append(i == page[0] ? "" : ",").append("{\"addressId\":").append(a.get("addressId"))
                    .append(",\"cityId\":").append(a.get("cityId")).append(",\"isCommon\":").append(a.get("isCommon"))
                    .append(",\"commonAddressDesc\":\"常用\"");
            for (String key : new String[] {"cityName", "street", "doorplate", "location", "localAddr"}) {
                json.append(",\"").append(key).append("\":\"").append(escape(a.getOrDefault(key, ""))).append('"');
            }
            json.append(",\"detailAddress\":\"").append(escape(a.getOrDefault("street", "") + a.getOrDefault("doorplate", ""))).append("\"}");
        }
        return ok("[" + json + "]");
    }

    /** Adds an address (addressId 0) or replaces one of the user's. */
    private String editAddress(Map<String, String> form) {
        Account account = byId(form.get("customId"));
        if (account == null) {
            return fail("1005", "登录已失效");
        }
        if (form.get("cityName") == null || form.get("cityName").isEmpty() || form.get("location") == null
                || form.get("location").isEmpty()) {
            return fail("2006", "请选择城市和地址");
        }
        Map<String, String> address = new ConcurrentHashMap<String, String>(form);
        address.remove("customId");
        Map<String, String> old = addressOf(account, form.get("addressId"));
        if (old != null) {
            account.addresses.set(account.addresses.indexOf(old), address);
            return done("修改成功");
        }
        address.put("addressId", String.valueOf(nextAddressId++));
        account.addresses.add(address);
        return done("添加成功");
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> addressOf(Account account, String addressId) {
        for (Map<String, String> address : account.addresses) {
            if (address.get("addressId").equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    private Account byId(String customId) {
        for (Account account : accounts.values()) {
            if (account.customId.equals(customId)) {
                return account;
            }
        }
        return null;
    }

    private static String orgJson(Account account) {
        Map<String, String> fields = new HashMap<String, String>(account.org);
        fields.putIfAbsent("approvalStatusDesc", "未提交");
        StringBuilder json = new StringBuilder("{\"approvalStatus\":\"" + fields.getOrDefault("approvalStatus", "0") + "\"");
        fields.remove("approvalStatus");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("pictureList") && !field.getKey().equals("customId")) {
                json.append(",\"").append(field.getKey()).append("\":\"")
                        .append(escape(field.getValue())).append('"');
            }
        }
        return json.append('}').toString();
    }

    /** The organisation name a user has submitted for verification, or null. */
    public String orgNameOf(String customId) {
        Account account = byId(customId);
        return account == null ? null : account.org.get("name");
    }

    /** The contact phone a user has set, or null. */
    /** A field of the user's profile as last saved. */
    public String profileOf(String customId, String key) {
        return byId(customId).profile.get(key);
    }

    public String contactPhoneOf(String customId) {
        Account account = byId(customId);
        return account == null ? null : account.contactPhone;
    }

    /** How many pieces of feedback a user has sent. */
    public int feedbackCount(String customId) {
        int count = 0;
        for (String[] entry : feedback) {
            count += entry[0].equals(customId) ? 1 : 0;
        }
        return count;
    }

    private boolean takeLogs(byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("PK\003\004");
        if (start < 0) {
            return false;
        }
        boolean any = false;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(
                new java.io.ByteArrayInputStream(body, start, body.length - start))) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; any = true) {
                for (String line : new String(readAll(zip), StandardCharsets.UTF_8).split("\r?\n")) {
                    if (!line.isEmpty()) {
                        logLines.add(line);
                    }
                }
            }
        }
        return any;
    }

    /** The log lines uploaded so far. */
    public java.util.List<String> logLines() {
        return logLines;
    }

    private String pushDevice(Map<String, String> form) {
        String device = form.get("devicetoken");
        if (device == null || device.isEmpty()) {
            return fail("1", "devicetoken missing");
        }
        if ("1".equals(form.get("status"))) {
            // Registering only maps the device token to the uid for deviceUser; no push is ever
            // sent to the device from here.
            devices.put(device, String.valueOf(form.get("uid")));
        } else {
            devices.remove(device);
        }
        return ok("{}");
    }

    /** Each bundle the app holds (funcVersion: name to version) in an older version than the published one, with where to get it. */
    private String bundleInfo(String funcVersion, String host) {
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, Integer> bundle : bundleVersions.entrySet()) {
            java.util.regex.Matcher held = java.util.regex.Pattern.compile("\"" + java.util.regex.Pattern.quote(bundle.getKey())
                    + "\":\"(\\d+)\"").matcher(funcVersion == null ? "" : funcVersion);
            if (held.find() && Integer.parseInt(held.group(1)) < bundle.getValue()) {
                String file = bundle.getKey() + "-" + bundle.getValue() + ".zip";
                json.append(json.length() == 0 ? "" : ",").append("\"").append(bundle.getKey()).append("\":{\"bundleurl\":\"http://")
                        .append(host).append("/bundles/").append(file).append("\",\"md5\":\"").append(md5(bundleZips.get(file)))
                        .append("\",\"version\":\"").append(bundle.getValue()).append("\"}");
            }
        }
        return "{\"datas\":{" + json + "}}";
    }

    /** What a new course's form asks for: the limits of each field, the two ways of teaching and the week to fill. */
    private static final String COURSE_FORM = "{\"titleMinCount\":4,\"titleMaxCount\":20,\"introduceMinCount\":10,\"introductMaxCount\":500,"
            + "\"unitLimitMinCount\":1,\"unitLimitMaxCount\":100,\"totalUnitMinCount\":1,\"totalUnitMaxCount\":100,\"photoMaxCount\":4,"
            + "\"productInfoTitle\":\"课程信息\",\"productTitle\":\"课程名称\",\"teachService\":\"教授科目\",\"productIntroduceTitle\":\"课程介绍\","
            + "\"productServiceTitle\":\"授课方式\",\"unitLimitTitle\":\"每次课时\",\"totalUnitTitle\":\"总课时\",\"productAddressTitle\":\"上课地址\","
            + "\"productScheduleTitle\":\"可授课时间\",\"productPhotoTitle\":\"课程照片\","
            + "\"coverSize\":\"750*330\",\"productPriceUnit\":\"元/小时\",\"productCover\":\"\",\"serviceTypeList\":[{\"id\":\"1\",\"name\":\"线上授课\"},"
            + "{\"id\":\"2\",\"name\":\"老师上门\"}],\"schedule\":{\"tip\":\"\",\"scheduleVal\":[{\"week\":\"周一\",\"time\":\"\",\"type\":0},"
            + "{\"week\":\"周二\",\"time\":\"\",\"type\":0},{\"week\":\"周三\",\"time\":\"\",\"type\":0},{\"week\":\"周四\",\"time\":\"\",\"type\":0},"
            + "{\"week\":\"周五\",\"time\":\"\",\"type\":0},{\"week\":\"周六\",\"time\":\"\",\"type\":0},{\"week\":\"周日\",\"time\":\"\",\"type\":0}]}}";

    private static String ok(String data) {
        return "{\"code\":\"0\",\"data\":" + data + "}";
    }

    /** A success that the app shows its message for. */
    private static String done(String message) {
        return "{\"code\":\"0\",\"codeMsg\":\"" + message + "\",\"data\":{}}";
    }

    /** The first and past-the-last index of the page pageNum (of pageSize, 10 by default) in count items. */
    private static int[] page(Map<String, String> form, int count) {
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(form.getOrDefault("pageNum", "1")) - 1) * size;
        return new int[] {from, Math.min(from + size, count)};
    }

    private static String fail(String code, String message) {
        return "{\"code\":\"" + code + "\",\"codeMsg\":\"" + message + "\",\"data\":{}}";
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            raw = raw == null ? body : body.isEmpty() ? raw : raw + "&" + body;
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
