// Stand-in for the shop's backend (outside server): the in-memory state the dev server answers from.
package dhb.devserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopState {
    public static class Account {
        public String id, name, pass, type, title, phone, clientId, staffId, email = "", address = "", addressDetail = "", cityId = "";
        /** Staff: a salesman (is_salesman), whose workbench holds 我的提成. */
        public boolean salesman;
        Account(String id, String name, String pass, String type, String title, String phone, String clientId, String staffId) {
            this.id = id; this.name = name; this.pass = pass; this.type = type; this.title = title; this.phone = phone;
            this.clientId = clientId; this.staffId = staffId;
        }
    }
    public static class Client {
        public String id, name, contact, phone, type = "普通客户", status = "T", typeId = "1", areaId = "1", clearing = "postpaid";
        /** The client's own salesman (staff id). */
        public String staffId = "301";
        Client(String id, String name, String contact, String phone) { this.id = id; this.name = name; this.contact = contact; this.phone = phone; }
    }
    public static class Category {
        public String id, name, parent;
        Category(String id, String name, String parent) { this.id = id; this.name = name; this.parent = parent; }
    }
    public static class Goods {
        public String id, priceId, num, name, model, categoryId, brandId, units, barcode, picture, content;
        /** Pictures after the main one (picture), in order. */
        public final List<String> morePictures = new ArrayList<>();
        public double price, stock;
        public boolean putaway = true;
        /** The goods' split type (see splitTypes): an order is split into one order per split type of its goods. */
        public String splitType = "1";
        /** Middle and container units with how many base units each holds ("" when the goods has none). */
        public String middleUnits = "", containerUnits = "";
        public double middleRate, containerRate;
        /** Price and minimum order by customer type id, where the shop set one. */
        public final Map<String, double[]> typePrices = new LinkedHashMap<>();
        /** Options sold under their own price id, grouped by a first-level name (e.g. flavour); none for a plain goods. */
        public final List<Option> options = new ArrayList<>();
        public Option option(String priceId) {
            for (Option o : options) if (o.priceId.equals(priceId)) return o;
            return null;
        }
        /** Tier prices: unit price from a quantity on, by that quantity (ascending). */
        public final Map<Double, Double> stagePrices = new java.util.TreeMap<>();
        /** For a combined goods: the goods it is made of, with how many of each. */
        public final Map<String, Double> parts = new LinkedHashMap<>();
        /** Search words the shop gave the goods, space-separated (the app relates goods by them). */
        public String keywords = "";
        /** The goods' order restriction (the form's translation): 1 normal, 2 presale, 3 off sale (停售). */
        public String translation = "1";
        /** Goods the shop shows with this one on its detail (related goods). */
        public final List<String> related = new ArrayList<>();
        /** Ids of the shop's goods tags (see tags) the goods carries. */
        public final List<String> tags = new ArrayList<>();

        /** Whether the goods carries one of the comma-joined tag ids (true when none is given). */
        public boolean hasAnyTag(String ids) {
            if (ids == null || ids.isEmpty()) return true;
            for (String t : ids.split(",")) if (tags.contains(t.trim())) return true;
            return false;
        }
    }
    /** An option of a goods: its id (a spec option id, or "id1,id2" for two specs), price id, first-level name, name, price and stock. */
    public static class Option {
        public String id, priceId, first = "", name = "";
        public double price, stock;
        /** Whether the manager set the option's own price. */
        public boolean priceSet;
    }
    public static class CartLine {
        public String goodsId, priceId, promotionId = "0", promotionType = "", units;
        public double quantity;
        public boolean selected = true;
        /** The manager's cart: the line's remark, and the unit price the manager changed it to (null: unchanged). */
        public String remark = "";
        public Double changePrice;
        public String key() { return priceId + "|" + promotionId + "|" + promotionType; }
    }
    public static class Address {
        public String id, clientId, consignee, contact, phone, province, city, area, address, cityId = "", isDefault = "F";
        /** The location as addressSubmit sent it, null until one is sent. */
        public String latitude, longitude;
    }
    public static class OrderLine {
        public String goodsId, priceId, name, units;
        public double price, quantity;
    }
    public static class Order {
        public String id, num, clientId, status = "pending", payStatus = "unpaid", remark = "", date, distribMode = "";
        /** The invoice asked for with the order: type (F none, P plain, Z VAT), title and the details sent with it (content, tax number,
         *  bank…: empty when none were sent). */
        public String invoiceType = "F", invoiceTitle = "";
        public final Map<String, String> invoiceDetails = new LinkedHashMap<>();
        /** Keeps the invoice details a request sent under the names the order detail answers (those sent empty left out). */
        public void keepInvoiceDetails(com.google.gson.JsonObject v) {
            invoiceDetails.clear();
            for (String k : new String[]{"invoice_content", "taxpayer_number", "bank", "bank_account", "register_address", "register_tel", "invoice_email"})
                if (v.has(k) && v.get(k).isJsonPrimitive() && !v.get(k).getAsString().isEmpty()) invoiceDetails.put(k, v.get(k).getAsString());
        }
        /** The order's type as the app names it ("normal", or e.g. 团购 for a group buy) and the delivery date asked for ("" when none). */
        public String type = "normal", deliveryDate = "";
        /** The salesman the order was placed under (staff id; "" when none was picked). */
        public String staffId = "";
        /** Valet orders: the work task the manager booked it under (ISS). */
        public String jobTaskId = "";
        public Address address;
        public List<OrderLine> lines = new ArrayList<>();
        public List<String[]> log = new ArrayList<>();
        public double discount, freight;
        /** The internal note staff keep on the order, and the messages left on it: {date, sender, text}. */
        public String internalNote = "";
        public List<String[]> messages = new ArrayList<>();
        public double total() { double t = 0; for (OrderLine l : lines) t += l.price * l.quantity; return Math.max(0, t - discount) + freight; }
    }
    /** A trans order of the pay center: an online payment of an order through one channel, unpaid until the channel pays it. */
    public static class Trans {
        public String sn, ordersNum, clientId, channel, amount;
    }
    public static class Payment {
        public String id, ordersNum, clientId, method, bankId, date, remark, status = "pending";
        public double amount;
    }
    /** A shipment of an order: shipped number per orders_list_id (order id + "-" + price id). */
    public static class Shipment {
        public String id, num, ordersId, date, remark, status = "shipped", logisticsId, logisticsName, expressNum;
        public Map<String, Double> lines = new LinkedHashMap<>();
    }
    public static class Return {
        public String id, num, orderId, clientId, status = "待审核", reason, date;
        /** Valet returns: the salesman and where the goods go back to (contact, phone, address). */
        public String staffId = "", contact = "", phone = "", address = "";
        /** How the buyer sends the goods back: mode, carrier, tracking number, date. */
        public String sendMode = "", sendCompany = "", sendNo = "", sendDate = "0000-00-00";
        public List<OrderLine> lines = new ArrayList<>();
        public List<String[]> log = new ArrayList<>();
        public double total() { double t = 0; for (OrderLine l : lines) t += l.price * l.quantity; return t; }
    }
    public static class Invoice {
        public String id, clientId, type = "P", title, taxpayerNumber, content = "明细", bank = "", bankAccount = "", registerAddress = "",
                registerTel = "", email = "";
        public boolean isDefault;
    }
    public static class Message {
        public String id, kind, title, content, date, clientId;
        public boolean read;
    }
    public static class Inbound {
        public String id, num, typeId = "1", status = "pending", stockId = "1", remark = "", date, staff, supplierId = "";
        public Map<String, Double> lines = new LinkedHashMap<>();
        public List<String[]> log = new ArrayList<>();
    }
    public static class DepositEntry {
        public String id, clientId, kind, note, date;
        public double amount, balance;
    }
    public static class Coupon {
        public String id, name, limit, start, end;
        public int value, left;
        public double min;
    }
    /** A promotion (special, buy_present, full_discounts, group_buy): its goods with the promotion price (0: the goods' own price), per-client quota,
     *  gifts (number each) for every step bought, and for full_discounts the amount taken off by the amount spent on its goods. */
    public static class Promotion {
        public String id, name, type, rule, begin, end;
        public double quota, step;
        public final Map<String, Double> goods = new LinkedHashMap<>(), gifts = new LinkedHashMap<>();
        public final Map<Double, Double> off = new LinkedHashMap<>();
    }
    /** A combo sold as one: goods id with the combo's unit price and the number of it in one combo. */
    public static class Combo {
        public String id, name, begin, end;
        public final Map<String, double[]> goods = new LinkedHashMap<>();
    }
    public static class PointsEntry {
        public String id, clientId, type, typeName, note, date;
        public int amount;
    }
    public static class RedPack {
        public String id, clientId, typeName, status, date, ordersNum = "";
        public double amount;
    }
    public static class Invite {
        public String inviter, invitee, date;
    }
    public static class Session {
        public String skey, companyId;
        public Account account;
        public boolean guest;
    }

    public final String companyId = "234526", companyName = "示例商贸有限公司", companyVar = "234526";
    public String icpNumber = "京ICP备00000000号-1";
    /** With inventory control, cart lines beyond the goods' (or option's) stock are reported as errors and cannot be ordered. */
    public boolean inventoryControl = false;
    /** The name the shop gives the goods' selling (market) price, shown before it on the goods page. */
    public String sellingPriceName = "市场价";
    public boolean guestBrowse = false, plainInvoice = false, typePricing = true, combinedPay = false, doubleUnits = false;
    /** Decimal places of goods quantities (goods_set quantitative_accuracy). */
    public int quantityAccuracy = 0;
    /** The code a visitor gives before using the home (need_verificate T, DingHuo/checkVisitorCode); null: none asked. */
    public String visitorCode;
    /** Deposits kept per sub-account (client_subaccount_balancedeposit), and each client's sub-accounts {id, number, name, balance}. */
    public boolean subAccountDeposit = false;
    public final Map<String, List<String[]>> subAccounts = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Client> clients = new LinkedHashMap<>();
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, String> brands = new LinkedHashMap<>();
    /** Goods tags by id (name); the app marks ids 1, 2, 3 as new, recommended, hot. */
    public final Map<String, String> tags = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Spec groups (id to name) and their options: id to {group id, name, number}. */
    public final Map<String, String> specs = new LinkedHashMap<>();
    public final Map<String, String[]> specOptions = new LinkedHashMap<>();
    public final Map<String, Map<String, CartLine>> carts = new LinkedHashMap<>();
    /** The buyer's remark on a cart goods, by client id + "|" + price id. */
    public final Map<String, String> cartMarks = new LinkedHashMap<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Earlier IM texts between the shop's accounts (from, to, text, date), on the IM server when it starts. */
    public final List<String[]> imHistory = new ArrayList<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, Inbound> inbounds = new LinkedHashMap<>();
    /** Suppliers goods are bought in from: id → number, name, contact, phone. */
    public final Map<String, String[]> suppliers = new LinkedHashMap<>();
    public final Map<String, List<String>> tableColumns = new LinkedHashMap<>();
    public final Map<String, String> outStocked = new LinkedHashMap<>();
    /** The shop's freight rule: a fee per order (0: the shop charges no freight), waived from an order amount on (0: never) and for
     *  goods the shop ships free; a self-pickup order pays none. */
    public double freightFee = 0, freightFreeOver = 0;
    public final List<String> freightFreeGoods = new ArrayList<>();

    /** The freight of an order by its delivery mode, the amount of its goods that pay freight, and its goods' ids. */
    public double freight(String mode, double amount, Iterable<String> goodsIds) {
        if (freightFee <= 0 || mode == null || mode.contains("自提") || mode.contains("自取")) return 0;
        boolean charged = false;
        for (String id : goodsIds) charged |= !freightFreeGoods.contains(id.trim()) && goods.containsKey(id.trim());
        return !charged || freightFreeOver > 0 && amount >= freightFreeOver ? 0 : freightFee;
    }

    /** Audited orders leave through the warehouse (out-stock) before they ship: the order detail's warehouse_mode 1; off, they ship from stock. */
    public boolean warehouseOut = true;
    /** Quantity already out-stocked per order line (orderId-lineIndex). */
    public final Map<String, Double> outLines = new LinkedHashMap<>();
    public final Map<String, List<String>> follows = new LinkedHashMap<>();
    public final List<String> commonItems = new ArrayList<>();
    /** Payment links shared per order number (share pay), and how many links an order may have. */
    public final Map<String, Integer> payShares = new LinkedHashMap<>();
    public int payShareLimit = 3;
    /** Split types of goods by id (name). */
    public final Map<String, String> splitTypes = new LinkedHashMap<>();
    public final Map<String, Double> deposits = new LinkedHashMap<>(), paid = new LinkedHashMap<>();
    public final Map<String, List<String>> searches = new LinkedHashMap<>();
    /** Goods-share settings by client: shop_name, contact, mobile, default_chose (S/W/N), sell_price, whole_price (percent). */
    public final Map<String, Map<String, String>> shareSets = new LinkedHashMap<>();
    /** The client a manager's session orders for online (session key → client id). */
    public final Map<String, String> managerClients = new LinkedHashMap<>();
    public final List<DepositEntry> depositLog = new ArrayList<>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final Map<String, List<String>> couponsHeld = new LinkedHashMap<>();
    /** Coupons each client has used on an order. */
    public final Map<String, List<String>> couponsUsed = new LinkedHashMap<>();
    public final Map<String, Promotion> promotions = new LinkedHashMap<>();
    public final Map<String, Combo> combos = new LinkedHashMap<>();
    public boolean integralOn = false;
    /** Whether the shop keeps client rebates (and lets them move into the deposit), and each client's rebate. */
    public boolean rebateOn = false;
    public final Map<String, Double> rebates = new LinkedHashMap<>();
    public final List<PointsEntry> pointsLog = new ArrayList<>();
    /** Clients a buyer's login may also order for, by client. */
    public final Map<String, List<String>> clientRelations = new LinkedHashMap<>();
    public final List<RedPack> redPacks = new ArrayList<>();
    /** Red packet a client may claim once an order is paid (0: none offered). */
    public double payRedPack = 0;
    /** Invites between clients; the invitee gets inviteeCoupon, the inviter inviterCoupon once the invitee has ordered. */
    public final List<Invite> invites = new ArrayList<>();
    public boolean inviteOn = true;
    public String inviteeCoupon = "32", inviterCoupon = "31";
    /** Feedback posts {post_title_id, account, content, is_view, create_date} and their follow-ups {post_title_id, content, is_reply, create_date}. */
    public final List<Map<String, Object>> posts = new ArrayList<>(), postReplies = new ArrayList<>();
    /** Verification codes sent by SMS, by mobile number. */
    public final Map<String, String> smsSent = new LinkedHashMap<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Shipment> shipments = new ArrayList<>();
    public final List<String[]> banks = new ArrayList<>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<>();
    /** Incoming bank transfers recognised through the pay provider's e-account: on/off, the account, the clients' registered
     *  payer cards {id, client, bank name, owner, card number, status} and the card BINs known {prefix: bank code, bank name, type}. */
    public boolean transferRecognition = false;
    public String eAccountName = "示例商贸有限公司", eAccountNumber = "7110000000000001234", eAccountBank = "中金支付有限公司";
    public final List<String[]> payerCards = new ArrayList<>();
    // Switches of buyer jobs, all off by default.
    /** The shop's store page: days left on it (null: no store, the me tab shows no shop icon) and the notice shown from 7 days left on. */
    public Integer storeDays;
    public String storeNotice = "商城服务即将到期，请及时续费";
    /** Order settings: paying part of an order (partial_payment), VAT invoices (added_tax_invoice), a delivery date (delivery_date),
     *  receiving part of a shipment (partial_receipt_goods_feature_opened). */
    public boolean partialPayment, vatInvoice, deliveryDate, partialReceipt;
    /** The me tab's web entries: merchant bill, invoice titles and order e-invoices, supply-chain pay (named hhtPayName),
     *  qualification upload, invite-new rebate. */
    public boolean easyBrand, electronicInvoice, hhtPay, clientQualifications, inviteNewRebate;
    public String hhtPayName = "供应链支付";
    /** Share links of the shop, its promotions and combos (QR codes on share cards), and the goods type filter (enabled_group_goods). */
    public boolean shareLinks, groupGoods;
    /** Rebate entries {id, client id, date, kind, signed amount, rebate balance after}, newest last. */
    public final List<String[]> rebateLog = new ArrayList<>();
    /** Orders the buyers follow (收藏, DingHuo/followOrder). */
    public final List<String> followedOrders = new ArrayList<>();
    /** Trans orders by pay serial; quick-pay bank cards {bind id, client, bank code, bank name, card number, phone, "pending" until verified}. */
    public final Map<String, Trans> trans = new LinkedHashMap<>();
    public final List<String[]> quickCards = new ArrayList<>();
    public String quickAgreement = "快捷支付服务协议：绑定银行卡后，付款时凭短信验证码确认。";
    public final Map<String, String[]> cardBins = new LinkedHashMap<>();
    public final Map<String, Return> returns = new LinkedHashMap<>();
    /** Files in the stand-in object store (OSS puts and multipart uploads), by key. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Attachments {id, content table, content id, object key, name shown}. */
    public final List<String[]> attachments = new ArrayList<>();
    /** Whether shipments take attachments (content table business_ships, content id the shipment's id). */
    public boolean shipAttachments = false;
    public List<String[]> attachmentsOf(String table, String contentId) {
        List<String[]> out = new ArrayList<>();
        for (String[] a : attachments) if (a[1].equals(table) && a[2].equals(contentId)) out.add(a);
        return out;
    }
    public final String[] returnAddress = {"王经理", "13900000001", "北京市朝阳区仓储路8号"};
    /** The shop's staff (id to name): its manager accounts, salesmen an order or a return can be booked to. */
    public Map<String, String> staff() {
        Map<String, String> staff = new LinkedHashMap<>();
        for (Account a : accounts.values()) if (a.staffId != null) staff.put(a.staffId, a.title);
        return staff;
    }
    /** Union mode: a collaborating chain (company_info is_collaborate_ver, is_affiliate_ver) whose managers see the partner
     *  companies' orders and goods and publish the shop's goods to them; off, the union holds no partner. */
    public boolean unionMode = false;
    /** A partner company of the union: its goods and orders, and the shop's goods published to it (goods id → category id, settle price). */
    public static class Partner {
        public String id, name;
        public final Map<String, Goods> goods = new LinkedHashMap<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final Map<String, String[]> published = new LinkedHashMap<>();
        Partner(String id, String name) { this.id = id; this.name = name; }
    }
    public final Map<String, Partner> partners = new LinkedHashMap<>();
    /** The partners a union request reaches: all for an empty company id, else that one; none out of union mode. */
    public List<Partner> union(String companyId) {
        List<Partner> out = new ArrayList<>();
        if (unionMode) for (Partner p : partners.values()) if (companyId.isEmpty() || p.id.equals(companyId)) out.add(p);
        return out;
    }
    /** ISS (work tasks) on, and the work tasks {id, job no, task no, name, income with tax (T/F), bill name}. */
    public boolean issOn = false;
    public final List<String[]> jobTasks = new ArrayList<>();
    /** Print templates (name, printObject, device, printNum, paperType, datasources) and the active one per print object. */
    public final List<Map<String, Object>> printTemplates = new ArrayList<>();
    public final Map<String, Integer> printActive = new LinkedHashMap<>();
    /** The newest app release (version name, version code, package size, changes); null: the running version is the newest. */
    public String[] latestApp;
    /** The home advert shown after login (picture address, link); null: none. */
    public String[] advert;
    /** Ways to reach the shop's service: type (电话, 微信, 个人QQ, 旺旺, 企业QQ), name, number. */
    public final List<String[]> serviceContacts = new ArrayList<>();
    /** Whether the shop keeps client qualifications, and each client's: name, number, valid from, valid to, gates ordering (1). */
    public boolean qualificationsOn = false;
    public final Map<String, List<String[]>> qualifications = new LinkedHashMap<>();
    /** Other suppliers an account also orders from: account name → (company id → company name). */
    public final Map<String, Map<String, String>> otherSuppliers = new LinkedHashMap<>();
    /** Manager settings that switch jobs on (all off; paying part of an order, VAT invoices and a delivery date are the order
     *  settings above, which both sides read): goods sharing (is_share), cancelling a shipment (collaborator_cannot_cancel_ships
     *  F), special prices (special_price), cost prices of goods (show_cost_price), order split types (enabled_analyse_order) and the
     *  off-sale goods filter (order_app_translation_forbid); the special prices applied for, by order id: {price, reason}. */
    public boolean goodsShare = false, shipCancel = false, specialPrice = false, costPrice = false, analyseOrder = false, forbidFilter = false;
    public final Map<String, String[]> specialPrices = new LinkedHashMap<>();
    /** The goods' cost prices the shop keeps (with show_cost_price on), by goods id. */
    public final Map<String, String> costPrices = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(5000);

    public ShopState() {
        clients.put("1001", new Client("1001", "城东便利店", "张三", "13800000001"));
        clients.put("1002", new Client("1002", "城西超市", "李四", "13800000002"));
        clients.get("1002").staffId = "302";
        suppliers.put("801", new String[]{"GYS001", "清泉饮品厂", "赵六", "13700000001"});
        suppliers.put("802", new String[]{"GYS002", "麦香食品公司", "钱七", "13700000002"});
        moveDeposit("1001", 500.0, "线下充值", "预存款充值", "2026-12-01 08:00:00");
        addCoupon("31", "满100减10元", 10, "满100元可用", 50, 100);
        addCoupon("32", "新客立减5元", 5, "无门槛", 20, 0);
        PointsEntry pe = new PointsEntry();
        pe.id = "1"; pe.clientId = "1001"; pe.type = "1"; pe.typeName = "下单成功"; pe.note = "DH202612010001"; pe.date = "2026-12-01 10:30:00"; pe.amount = 102;
        pointsLog.add(pe);
        clientRelations.put("1001", new ArrayList<>(java.util.Collections.singletonList("1002")));
        RedPack rp = new RedPack();
        rp.id = "1"; rp.clientId = "1001"; rp.typeName = "下单红包"; rp.status = "已发放"; rp.date = "2026-12-01 10:31:00"; rp.amount = 8.88;
        redPacks.add(rp);
        rebates.put("1001", 120.0);
        Invite iv = new Invite();
        iv.inviter = "1001"; iv.invitee = "1002"; iv.date = "2026-12-03 09:00:00";
        invites.add(iv);
        couponsHeld.put("1001", new ArrayList<>(java.util.Collections.singletonList("32")));
        serviceContacts.add(new String[]{"电话", "客服热线", "400-000-0000"});
        serviceContacts.add(new String[]{"微信", "客服微信", "shili_kefu"});
        qualifications.put("1001", new ArrayList<>(java.util.Collections.singletonList(
                new String[]{"食品经营许可证", "JY11105000000001", "2026-01-01", "2028-12-31", "1"})));
        banks.add(new String[]{"61", "中国工商银行北京分行", "示例商贸有限公司", "6222000000000001"});
        cardBins.put("622202", new String[]{"ICBC", "中国工商银行", "DEBIT"});
        cardBins.put("621700", new String[]{"CCB", "中国建设银行", "DEBIT"});
        cardBins.put("625807", new String[]{"ICBC", "中国工商银行", "CREDIT"});
        payerCards.add(new String[]{"41", "1001", "中国建设银行", "张三", "6217000000000000011", "OPENED"});
        quickCards.add(new String[]{"51", "1001", "ICBC", "中国工商银行", "6222020000000000018", "13800000001", null});
        Invoice inv = new Invoice();
        inv.id = "71"; inv.clientId = "1001"; inv.title = "城东便利店"; inv.taxpayerNumber = "91110105000000001X"; inv.isDefault = true;
        invoices.put(inv.id, inv);
        accounts.put("buyer", new Account("2001", "buyer", "buyer123", "C", "张三", "13800000001", "1001", null));
        jobTasks.add(new String[]{"801", "JOB-001", "T-001", "年度供货", "T", ""});
        jobTasks.add(new String[]{"802", "JOB-002", "T-007", "门店铺货", "F", "城东便利店"});
        accounts.put("manager", new Account("3001", "manager", "manager123", "M", "王经理", "13900000001", null, "301"));
        accounts.put("sales", new Account("3002", "sales", "sales123", "M", "赵销售", "13900000002", null, "302"));
        categories.put("10", new Category("10", "饮料", "0"));
        categories.put("11", new Category("11", "果汁", "10"));
        categories.put("12", new Category("12", "矿泉水", "10"));
        categories.put("20", new Category("20", "零食", "0"));
        categories.put("21", new Category("21", "饼干", "20"));
        brands.put("1", "清泉");
        brands.put("2", "麦香");
        specs.put("1", "口味");
        specs.put("2", "包装");
        specOptions.put("11", new String[]{"1", "原味", "01"});
        specOptions.put("12", new String[]{"1", "低糖", "02"});
        specOptions.put("21", new String[]{"2", "单瓶", "01"});
        specOptions.put("22", new String[]{"2", "整箱", "02"});
        addGoods("101", "橙汁 1L", "11", "1", "瓶", 8.5, 120);
        addGoods("102", "苹果汁 1L", "11", "1", "瓶", 9.0, 80);
        addGoods("106", "混合果汁 300ml", "11", "1", "瓶", 4.5, 0);
        String[][] opts = {{"芒果味", "单瓶", "4.5", "40"}, {"芒果味", "6瓶装", "25", "10"}, {"桃味", "单瓶", "4.5", "30"}, {"桃味", "6瓶装", "25", "0"}};
        for (String[] o : opts) {
            Option op = new Option();
            Goods g = goods.get("106");
            op.id = g.id + (g.options.size() + 1); op.priceId = "9" + op.id; op.first = o[0]; op.name = o[1];
            op.price = Double.parseDouble(o[2]); op.stock = Double.parseDouble(o[3]);
            g.options.add(op);
            g.stock += op.stock;
        }
        addGoods("103", "矿泉水 550ml", "12", "1", "瓶", 1.5, 1000);
        splitTypes.put("1", "整件");
        splitTypes.put("2", "拆零");
        goods.get("103").splitType = "2";
        addGoods("104", "苏打饼干 400g", "21", "2", "袋", 12.8, 60);
        addGoods("105", "夹心饼干 200g", "21", "2", "袋", 6.5, 0);
        goods.get("104").keywords = "饼干";
        tags.put("1", "新品上市");
        tags.put("2", "店长推荐");
        tags.put("3", "热销爆款");
        goods.get("101").tags.add("3");
        goods.get("103").tags.add("3");
        goods.get("102").tags.add("1");
        goods.get("104").tags.add("1");
        goods.get("104").tags.add("2");
        Promotion pr = new Promotion();
        pr.id = "41"; pr.name = "橙汁限时特价"; pr.type = "special"; pr.rule = "特价每人限购24瓶"; pr.quota = 24;
        pr.begin = "2026-12-01"; pr.end = "2027-12-31"; pr.goods.put("101", 7.5);
        promotions.put(pr.id, pr);
        pr = new Promotion();
        pr.id = "42"; pr.name = "买饼干赠矿泉水"; pr.type = "buy_present"; pr.rule = "每满2袋赠矿泉水1瓶"; pr.step = 2;
        pr.begin = "2026-12-01"; pr.end = "2027-12-31"; pr.goods.put("104", 0.0); pr.gifts.put("103", 1.0);
        promotions.put(pr.id, pr);
        pr = new Promotion();
        pr.id = "43"; pr.name = "饮料饼干满减"; pr.type = "full_discounts"; pr.rule = "满50元减5元，满100元减12元";
        pr.begin = "2026-12-01"; pr.end = "2027-12-31"; pr.goods.put("102", 0.0); pr.goods.put("104", 0.0);
        pr.off.put(50.0, 5.0); pr.off.put(100.0, 12.0);
        promotions.put(pr.id, pr);
        pr = new Promotion();
        pr.id = "44"; pr.name = "苹果汁团购"; pr.type = "group_buy"; pr.rule = "团购价7.8元/瓶";
        pr.begin = "2026-12-01"; pr.end = "2027-12-31"; pr.goods.put("102", 7.8);
        promotions.put(pr.id, pr);
        Combo cb = new Combo();
        cb.id = "51"; cb.name = "果汁双拼套餐"; cb.begin = "2026-12-01"; cb.end = "2027-12-31";
        cb.goods.put("101", new double[]{8.0, 2}); cb.goods.put("102", new double[]{8.0, 1});
        combos.put(cb.id, cb);
        Address a = new Address();
        a.id = "801"; a.clientId = "1001"; a.consignee = "张三"; a.phone = "13800000001";
        a.province = "北京市"; a.city = "北京市"; a.area = "朝阳区"; a.address = "建国路1号"; a.isDefault = "T";
        addresses.put(a.id, a);
        Order o = new Order();
        o.id = "7001"; o.num = "DH202612010001"; o.clientId = "1001"; o.date = "2026-12-01 10:30:00"; o.address = a;
        OrderLine l = new OrderLine();
        l.goodsId = "101"; l.priceId = "9101"; l.name = "橙汁 1L"; l.units = "瓶"; l.price = 8.5; l.quantity = 12;
        o.lines.add(l);
        o.log.add(new String[]{o.date, "提交订单"});
        orders.put(o.id, o);
        Message m = new Message();
        m.id = "901"; m.kind = "affiche"; m.title = "开业公告"; m.content = "本店新品上架，欢迎订购。"; m.date = "2026-12-01 09:00:00";
        messages.add(m);
        Message s = new Message();
        s.id = "902"; s.kind = "system"; s.title = "系统通知"; s.content = "您的账号已开通。"; s.date = "2026-12-02 10:00:00"; s.clientId = "1001";
        messages.add(s);
        imHistory.add(new String[]{"c1001", "s301", "请问橙汁什么时候到货？", "2026-12-03 09:30:00"});
        Partner pa = new Partner("234527", "联盟伙伴食品公司");
        partners.put(pa.id, pa);
        partners.put("234528", new Partner("234528", "联盟伙伴饮品公司"));
        pa.goods.put("601", addGoods("601", "花生牛奶 250ml", "11", "1", "瓶", 3.5, 200));
        goods.remove("601");
        o = new Order();
        o.id = "7101"; o.num = "DH202612020101"; o.clientId = "1101"; o.date = "2026-12-02 11:00:00";
        l = new OrderLine();
        l.goodsId = "601"; l.priceId = "9601"; l.name = "花生牛奶 250ml"; l.units = "瓶"; l.price = 3.5; l.quantity = 24;
        o.lines.add(l);
        o.log.add(new String[]{o.date, "提交订单"});
        pa.orders.put(o.id, o);
    }

    /** Adds a goods; its price id is numeric ("9" + id), as the app reads price ids as numbers. */
    public Goods addGoods(String id, String name, String cat, String brand, String units, double price, double stock) {
        Goods g = new Goods();
        g.id = id; g.priceId = "9" + id; g.num = "SP" + id; g.name = name; g.model = ""; g.categoryId = cat; g.brandId = brand;
        g.units = units; g.barcode = "69000000" + id; g.price = price; g.stock = stock; g.picture = "";
        g.content = "<p>" + name + "</p>";
        goods.put(id, g);
        return g;
    }

    private void addCoupon(String id, String name, int value, String limit, int left, double min) {
        Coupon c = new Coupon();
        c.min = min;
        c.id = id; c.name = name; c.value = value; c.limit = limit; c.left = left; c.start = "2026-12-01"; c.end = "2027-12-31";
        coupons.put(id, c);
    }

    /** Changes a client's deposit balance by amount (negative when spent) and records the move. */
    public synchronized DepositEntry moveDeposit(String client, double amount, String kind, String note, String date) {
        DepositEntry e = new DepositEntry();
        e.id = String.valueOf(depositLog.size() + 1); e.clientId = client; e.kind = kind; e.note = note; e.amount = amount;
        e.date = date != null ? date : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        e.balance = deposits.getOrDefault(client, 0.0) + amount;
        deposits.put(client, e.balance);
        depositLog.add(e);
        return e;
    }

    /** 进行中, 未开始 or 已结束 for a period of dates (yyyy-MM-dd) against today. */
    public static String status(String begin, String end) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        return today.compareTo(begin) < 0 ? "未开始" : today.compareTo(end) > 0 ? "已结束" : "进行中";
    }

    public int points(String client) {
        int n = 0;
        for (PointsEntry e : pointsLog) if (e.clientId.equals(client)) n += e.amount;
        return n;
    }

    public synchronized String nextId() { return String.valueOf(ids.incrementAndGet()); }

    /** Books an order of the client: its id, number and date, and the first step of its log. */
    public synchronized Order place(Order o, String clientId, String step) {
        o.id = nextId();
        o.num = "DH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
        o.clientId = clientId;
        o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.log.add(new String[]{o.date, step});
        orders.put(o.id, o);
        return o;
    }

    /** An order line of the goods at the price and number given. */
    public static OrderLine line(Goods g, double price, double quantity) {
        OrderLine ol = new OrderLine();
        ol.goodsId = g.id; ol.priceId = g.priceId; ol.name = g.name; ol.units = g.units; ol.price = price; ol.quantity = quantity;
        return ol;
    }

    public synchronized Session open(Account a, boolean guest) {
        Session s = new Session();
        s.skey = UUID.randomUUID().toString().replace("-", "");
        s.companyId = companyId; s.account = a; s.guest = guest;
        sessions.put(s.skey, s);
        return s;
    }

    /** How many of an order line have gone out in shipments. */
    public double shipped(Order o, OrderLine l) {
        double n = 0;
        for (Shipment sh : shipments) if (sh.ordersId.equals(o.id)) n += sh.lines.getOrDefault(o.id + "-" + l.priceId, 0.0);
        return n;
    }

    /** An audited order waits to leave the warehouse (待出库) until all its lines are out-stocked. */
    public boolean awaitsOutStock(Order o) {
        return warehouseOut && "approved".equals(o.status) && !outStocked.containsKey(o.id);
    }

    /** What of an order line is still to go: to leave the warehouse while the order awaits out-stock, else to ship. */
    public double toGo(Order o, OrderLine l) {
        return l.quantity - (awaitsOutStock(o) ? outLines.getOrDefault(o.id + "-" + o.lines.indexOf(l), 0.0) : shipped(o, l));
    }

    /** Whether any of the order has gone out (out-stocked or shipped). */
    public boolean anyGone(Order o) {
        for (OrderLine l : o.lines) if (outLines.getOrDefault(o.id + "-" + o.lines.indexOf(l), 0.0) > 0 || shipped(o, l) > 0) return true;
        return outStocked.containsKey(o.id);
    }

    public Goods goodsByPrice(String priceId) {
        for (Goods g : goods.values()) if (g.priceId.equals(priceId) || g.option(priceId) != null) return g;
        return null;
    }

    /** The unit price a client's cart line sells at: the combo's price for a combo line, the special offer's price for an offer line, an
     *  option's own price, else the tier price the quantity reaches, else the price for the client's type, else the goods' own. */
    public double linePrice(CartLine l, String clientId) {
        Goods g = goods.get(l.goodsId);
        Combo c = "package".equals(l.promotionType) ? combos.get(l.promotionId) : null;
        if (c != null && c.goods.containsKey(g.id)) return c.goods.get(g.id)[0];
        Promotion p = promotions.get(l.promotionId);
        Double price = p == null || !p.type.equals(l.promotionType) ? null : p.goods.get(g.id);
        Option o = g.option(l.priceId);
        if (price != null && price > 0) return price;
        if (o != null) return o.price;
        Double tier = null;
        for (Map.Entry<Double, Double> t : g.stagePrices.entrySet()) if (l.quantity >= t.getKey()) tier = t.getValue();
        Client cl = clients.get(clientId);
        double[] typed = cl == null || !typePricing ? null : g.typePrices.get(cl.typeId);
        return tier != null ? tier : typed != null ? typed[0] : g.price;
    }

    /** What full-discount promotions take off the selected lines bought under them: per promotion, the step its lines' sum reaches. */
    public double fullDiscount(Iterable<CartLine> lines, String clientId) {
        double off = 0;
        for (Promotion p : promotions.values()) {
            if (!"full_discounts".equals(p.type)) continue;
            double sum = 0, best = 0;
            for (CartLine l : lines) if (l.selected && p.id.equals(l.promotionId) && p.goods.containsKey(l.goodsId)) sum += linePrice(l, clientId) * l.quantity;
            for (Map.Entry<Double, Double> t : p.off.entrySet()) if (sum >= t.getKey()) best = Math.max(best, t.getValue());
            off += best;
        }
        return off;
    }

    public Map<String, CartLine> cart(String clientId) {
        Map<String, CartLine> c = carts.get(clientId);
        if (c == null) carts.put(clientId, c = new LinkedHashMap<>());
        return c;
    }

    public List<String> categoryAndChildren(String id) {
        List<String> out = new ArrayList<>();
        out.add(id);
        for (Category c : categories.values()) if (id.equals(c.parent)) out.addAll(categoryAndChildren(c.id));
        return out;
    }
}
