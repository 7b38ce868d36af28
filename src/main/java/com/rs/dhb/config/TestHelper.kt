/*
 * Builds fixed sample data for the cart, checkout, order-submit and goods-list screens, either by
 * filling model objects in code or by parsing JSON text. Every helper lives in the companion
 * object and keeps no state between calls. The asset-based helpers all read through
 * readStringFromAssets, which uses the application singleton rather than a passed Context, and
 * then parse the text with JsonUtils. The embedded GOODS_RESULT string is parsed with fastjson
 * instead. testShowSinglePop chains asset reading, parsing and getGoodsItem to open a popup
 * dialog.
 */
package com.rs.dhb.config

import android.content.Context
import android.content.res.AssetManager

import com.lxj.xpopup.XPopup
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.test.InvitedPeopleBean
import com.zenvidex.dhbplugin.crypto.JsonUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import rs.dhb.manager.dialog.MOnLineGoodsMulteUpdatePriceDialog
import rs.dhb.manager.goods.model.MAddCartModel
import rs.dhb.manager.goods.model.MCartGoodsListData
import rs.dhb.manager.goods.model.MCartGoodsResult
import rs.dhb.manager.goods.model.MGoodsResult
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.order.model.MOnLineSubmitModel
import rs.dhb.manager.order.model.MOnlineCalcFreightModel
import rs.dhb.manager.order.model.MOnlineChekOutModel
import rs.dhb.manager.order.model.SplitOrderItem

class TestHelper {
    companion object {

        // Fills the list with mock cart rows, grouped by view item type.
        private fun appendCartList(parentPos: Int, arrayList: java.util.ArrayList<MOnlineCartGoodsItem>) {
            // Regular goods rows: five of type 10, with name, number and model suffixed by the
            // loop index and then parentPos. With parentPos 0, the third row gets number 1001-2-0.
            for (i in 0 until 5) {
                var httpItem = MOnlineCartGoodsItem()
                httpItem.goods_name = "美味可炸鸡薯条番茄酱$i-$parentPos"
                httpItem.goods_num = "1001-$i-$parentPos"
                httpItem.goods_model = "AH3007-$i-$parentPos"
                httpItem.goods_picture =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic01.1sucai.com%2F170629%2F355861-1F62ZP54244.jpg&refer=http%3A%2F%2Fpic01.1sucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1666168034&t=536e5ccf58b49ea8ccdbaf0b11d7edc0"
                httpItem.setViewItemType(10)
                arrayList.add(httpItem)
            }

            // A single type 20 row with a long name; the loop runs once, so its suffixes always
            // start with 0.
            for (i in 0 until 1) {
                var httpItem = MOnlineCartGoodsItem()
                httpItem.goods_name = "商品名称很长的情况向下换行展示最多展示两行两行展示不完就打$i-$parentPos"
                httpItem.goods_num = "2001-$i-$parentPos"
                httpItem.goods_model = "FH2001-$i-$parentPos"
                httpItem.goods_picture =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic01.1sucai.com%2F170629%2F355861-1F62ZP54244.jpg&refer=http%3A%2F%2Fpic01.1sucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1666168034&t=536e5ccf58b49ea8ccdbaf0b11d7edc0"
                httpItem.setViewItemType(20)
                arrayList.add(httpItem)
            }

            // These five type 21 rows and the single type 30 row below set only the view type.
            // Name, number and picture keep whatever defaults MOnlineCartGoodsItem gives them.
            for (i in 0 until 5) {
                var httpItem = MOnlineCartGoodsItem()
                httpItem.setViewItemType(21)
                arrayList.add(httpItem)
            }

            for (i in 0 until 1) {
                var httpItem = MOnlineCartGoodsItem()
                httpItem.setViewItemType(30)
                arrayList.add(httpItem)
            }

            // Types 31, 40 and 51 all use number pattern 1588-i-parentPos and model
            // ZP258-i-parentPos, so goods_num alone repeats across these three groups; for
            // parentPos 0, 1588-0-0 appears three times.
            for (i in 0 until 5) {
                var gift = MOnlineCartGoodsItem()
                gift.goods_name = "赠品----旺旺水果风味芒果干$i-$parentPos"
                gift.goods_num = "1588-$i-$parentPos"
                gift.goods_model = "ZP258-$i-$parentPos"
                gift.goods_picture =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic01.1sucai.com%2F170629%2F355861-1F62ZP54244.jpg&refer=http%3A%2F%2Fpic01.1sucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1666168034&t=536e5ccf58b49ea8ccdbaf0b11d7edc0"
                gift.setViewItemType(31)
                arrayList.add(gift)
            }

            // Type 40 rows differ from the type 31 rows only in the name prefix and the view type.
            for (i in 0 until 5) {
                var gift = MOnlineCartGoodsItem()
                gift.goods_name = "异常商品----旺旺水果风味芒果干$i-$parentPos"
                gift.goods_num = "1588-$i-$parentPos"
                gift.goods_model = "ZP258-$i-$parentPos"
                gift.goods_picture =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic01.1sucai.com%2F170629%2F355861-1F62ZP54244.jpg&refer=http%3A%2F%2Fpic01.1sucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1666168034&t=536e5ccf58b49ea8ccdbaf0b11d7edc0"
                gift.setViewItemType(40)
                arrayList.add(gift)
            }

            // One type 50 row with only its view type set, then the five type 51 rows. In all, one
            // call appends 5+1+5+1+5+5+1+5 = 28 rows in this fixed order, behind anything already
            // in the list.
            for (i in 0 until 1) {
                var httpItem = MOnlineCartGoodsItem()
                httpItem.setViewItemType(50)
                arrayList.add(httpItem)
            }

            for (i in 0 until 5) {
                var gift = MOnlineCartGoodsItem()
                gift.goods_name = "失效商品----旺旺水果风味芒果干$i-$parentPos"
                gift.goods_num = "1588-$i-$parentPos"
                gift.goods_model = "ZP258-$i-$parentPos"
                gift.goods_picture =
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic01.1sucai.com%2F170629%2F355861-1F62ZP54244.jpg&refer=http%3A%2F%2Fpic01.1sucai.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1666168034&t=536e5ccf58b49ea8ccdbaf0b11d7edc0"
                gift.setViewItemType(51)
                arrayList.add(gift)
            }
        }

        /**
         * Returns two freight entries, types 1001 and 1002, with prices held as the strings 66 and
         * 77. SplitFreightLists is an inner class, so a throwaway MOnlineCalcFreightModel is built
         * only to construct each entry.
         */
        fun getCalcFreight(): ArrayList<MOnlineCalcFreightModel.SplitFreightLists> {
            var list = ArrayList<MOnlineCalcFreightModel.SplitFreightLists>()
            var one = MOnlineCalcFreightModel().SplitFreightLists()
            one.split_type = "1001"
            one.split_name = "拆弹名称测试1"
            one.split_freight_price = "66"
            list.add(one)
            var two = MOnlineCalcFreightModel().SplitFreightLists()
            two.split_type = "1002"
            two.split_name = "拆弹名称测试2"
            two.split_freight_price = "77"
            list.add(two)
            return list
        }

        /**
         * Starts from a new empty list and passes parentPos 0, so it returns exactly the 28 rows
         * of appendCartList, each suffix ending in -0.
         */
        fun getCartTestList(): ArrayList<MOnlineCartGoodsItem> {
            var arrayList = ArrayList<MOnlineCartGoodsItem>()
            appendCartList(0, arrayList)
            return arrayList
        }

        /**
         * Parses the test_cart_list asset; if fromJson gives back null, the safe call returns null
         * instead of throwing.
         */
        fun getCartTestList2(): MCartGoodsListData? {
            var json = readStringFromAssets("test_cart_list")
            val result = JsonUtils.fromJson<MCartGoodsResult>(json, MCartGoodsResult::class.java)
            return result?.data
        }

        /**
         * Returns the first NOptions of the first entry in second_option, in whatever order that
         * map iterates; the return inside the loop ends it on that first entry. A map with no
         * entries gives null, and an entry with an empty list makes list[0] throw, which the catch
         * logs and turns into null.
         */
        fun getGoodsItem(data: NOptionsResult.NOptionsData): NOptions? {
            try {
                val map_two = data.second_option
                for (mutableEntry in map_two) {
                    val list = mutableEntry.value
                    val single = list[0]
                    return single
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Replaces split_lists on the given object with six SplitOrderItem rows and returns that
         * same object rather than a copy; a null argument skips the block and comes back as null.
         */
        fun getSubmitData(data: MOnLineSubmitModel.Data?): MOnLineSubmitModel.Data? {
            data?.run {
                val list = ArrayList<SplitOrderItem>()
                for (i in 0 until 6) {
                    list.add(SplitOrderItem().apply {
                        // i runs 0 to 5, so the six order numbers differ only in their last digit,
                        // 0 through 5.
                        orders_num = "DH.20221026.00$i"
                    })
                }
                split_lists = list
            }
            return data
        }

        /**
         * Reads the test_add_cart asset and returns whatever JsonUtils.fromJson makes of it as an
         * MAddCartModel.
         */
        fun getTestAddRet(mContext: Context): MAddCartModel? {
            val result = readStringFromAssets("test_add_cart")
            val data = JsonUtils.fromJson<MAddCartModel>(result, MAddCartModel::class.java)
            return data
        }

        /**
         * Builds a checkout model with two splits whose figures agree: split totals 20 + 20 match
         * total_price 40, and split freights 5 + 5 match total_freight_money 10. Each nested type
         * is created through a fresh MOnlineChekOutModel because they are inner classes.
         */
        fun getTestCheckOutModel(): MOnlineChekOutModel {
            var model = MOnlineChekOutModel()
            var dataModel = MOnlineChekOutModel().Data()
            model.data = dataModel
            // Client and common settings are fixed values; the invoice and freight switches use
            // the string flag T, with both invoice points set to 5.
            var client_info = MOnlineChekOutModel().Client_info()
            client_info.client_name = "张三"
            client_info.clearing_form = "测试后付"
            dataModel.client_info = client_info
            var common_set = MOnlineChekOutModel().Common_set()
            common_set.added_tax_invoice = "T"
            common_set.added_tax_invoice_point = "5"
            common_set.freight_set = "T"
            common_set.plain_invoice = "T"
            common_set.plain_invoice_point = "5"
            common_set.invoice_required = "T"
            dataModel.common_set = common_set
            dataModel.total_price = "40"
            dataModel.total_freight_money = "10"
            dataModel.total_invoice_price = "0"
            dataModel.has_split = true
            dataModel.has_split = true

            // The two splits match in quantity, price and freight but differ in split_goods_count,
            // 10 against 11.
            var split_lists = ArrayList<MOnlineChekOutModel.Split_lists>()
            var split1 = MOnlineChekOutModel().Split_lists()
            split1.split_id = "split_id_1001"
            split1.split_type = "1001"
            split1.split_name = "拆弹名称测试1"
            split1.split_goods_count = "10"
            split1.split_goods_total_quantity = "10"
            split1.split_total_price = "20"
            split1.split_freight_price = "5"
            split_lists.add(split1)

            var split2 = MOnlineChekOutModel().Split_lists()
            split2.split_id = "split_id_1002"
            split2.split_type = "1002"
            split2.split_name = "拆弹名称测试2"
            split2.split_goods_count = "11"
            split2.split_goods_total_quantity = "10"
            split2.split_total_price = "20"
            split2.split_freight_price = "5"
            split_lists.add(split2)
            // Seven goods rows with only goods_picture set; goods5 to goods7 reuse the picture of
            // goods4.
            var goods_lists = ArrayList<MOnlineChekOutModel.Goods_lists>()
            var goods = MOnlineChekOutModel().Goods_lists()
            goods.goods_picture = "https://img1.baidu.com/it/u=3871517269,3353241907&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=1ea27e760a1cb515888956db5b20386d"
            goods_lists.add(goods)

            var goods2 = MOnlineChekOutModel().Goods_lists()
            goods2.goods_picture = "https://img1.baidu.com/it/u=1525034183,4184634132&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=f29368f51e6508674185ed091658f2d4"
            goods_lists.add(goods2)

            var goods3 = MOnlineChekOutModel().Goods_lists()
            goods3.goods_picture = "https://www.baidu.com/link?url=tryHuYnDXrCw_bMfBchZO_M4Th7BHdGVlPanqbh0TFM4a171oeHsSnYYP8PJK54uvrLq3C5bM6kWs4Lv6CGmJOvkfocPZWUnKLw5Z88D2688E_WfQ_C_GUk6vwa2b6kysMbCDJZbX8sC3HKEd-z2FhOoVL2mEjRgNLJbfpQrlRv_lyh8P2RsAkqiid7CY7uuowNwZZ3MX67z4hURZFzp03yJrpzVZ0ivk7MxMlz-R2vXgWUkZ7QTR3bxyw8d7Atg4B72YgvxGTfWg5mFUVUo_I2RwdJcGYCgyZOj5yPRaqI7Kn3uGRIvqx9_-B4c0QI6QtVUKrs-ATA9wVz-hP_Jn09_2rGGfiZHYkn24a5WXJArYpGJ0sN8LbKJHtf2DbdfzCJCA0xp1p2_unfw3fThjqapcms3REfk-OeLsMrO0XZJdeAiVQO8JplcwtgC_ThArGWZuWpHoYisw2wHh-osRaQfWkGV8rmeLt9l2V0hmP4-8GfRLp4J9Q8TZjo7SnJJ4JZxCM0NG2_jetIDmZJeS3hND9CyxIrUvYtVq1dJavo3Z6w8gW6FdTuPYZMO59Jsfj9UWBU9Hspm8bUQBCp6KkHRQ5Kioi1FZYpge2my5esmQhMGFuvUgonO8Z_H63zdC0UqBrVpcm1j1LZPzRdsUnHB-XwJ3tfTEAKCD4O_5grl8bS9vWcjB2AoK0BJAOwtjlGzUzJAUJ-2MH9qOJaKJ_&wd=&eqid=be2775a50001161d00000006635632e1"
            goods_lists.add(goods3)

            var goods4 = MOnlineChekOutModel().Goods_lists()
            goods4.goods_picture = "https://img2.baidu.com/it/u=3992318191,889685842&fm=253&app=120&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=26ecef8694bc5e49d576166ae1244f3c"
            goods_lists.add(goods4)

            var goods5 = MOnlineChekOutModel().Goods_lists()
            goods5.goods_picture = "https://img2.baidu.com/it/u=3992318191,889685842&fm=253&app=120&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=26ecef8694bc5e49d576166ae1244f3c"
            goods_lists.add(goods5)
            var goods6 = MOnlineChekOutModel().Goods_lists()
            goods6.goods_picture = "https://img2.baidu.com/it/u=3992318191,889685842&fm=253&app=120&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=26ecef8694bc5e49d576166ae1244f3c"
            goods_lists.add(goods6)
            var goods7 = MOnlineChekOutModel().Goods_lists()
            goods7.goods_picture = "https://img2.baidu.com/it/u=3992318191,889685842&fm=253&app=120&size=w931&n=0&f=JPEG&fmt=auto?sec=1666717200&t=26ecef8694bc5e49d576166ae1244f3c"
            goods_lists.add(goods7)
            // Both splits receive the same ArrayList instance, so adding or removing goods through
            // one split also changes the other.
            split1.goods_lists = goods_lists
            split2.goods_lists = goods_lists
            dataModel.split_lists = split_lists
            return model
        }


        /**
         * Parses the embedded GOODS_RESULT with fastjson, then overwrites every list item's
         * picture, sets putaway to F and sets translation to 2, replacing the 1 that each item
         * carries in the JSON. If data or listsData is null, the loop is skipped and the parsed
         * result is returned unchanged.
         */
        fun getTestGoodsList(): MGoodsResult {
            val result = GOODS_RESULT
            val data1 = com.alibaba.fastjson.JSON.parseObject(result, MGoodsResult::class.java)
            data1.data?.listsData?.forEach {
                it.goods_picture =
                    "https://t7.baidu.com/it/u=2604797219,1573897854&fm=193&f=GIF"
                it.putaway = "F"
                it.translation = "2"
            }
            return data1
        }

        /**
         * Reads the yb asset and parses it into InvitedPeopleBean through JsonUtils.
         */
        fun getYb(): InvitedPeopleBean? {
            val result = readStringFromAssets("yb")
            val data = JsonUtils.fromJson<InvitedPeopleBean>(result, InvitedPeopleBean::class.java)
            return data
        }

        /**
         * Reads a whole asset as text through DhbApplication.getInstance(), not through a caller's
         * Context. When it returns normally the result is never null: an IOException such as a
         * missing asset is only logged, and the method returns what was read so far, an empty
         * string if open failed.
         */
        public fun readStringFromAssets(name: String): String? {
            val assets: AssetManager = DhbApplication.getInstance().getAssets()
            val stringBuilder = StringBuffer()
            var bufferedReader: BufferedReader? = null
            var inputStreamReader: InputStreamReader? = null
            var inputStream: InputStream? = null
            try {
                inputStream = assets.open(name)
                // With no charset given, InputStreamReader decodes with the platform default,
                // which is UTF-8 on Android.
                inputStreamReader = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(inputStreamReader)
                // The first line goes in with no separator. For an empty asset readLine returns
                // null, and StringBuffer appends the four characters null.
                stringBuilder.append(bufferedReader.readLine())
                var str: String? = null
                while (bufferedReader.readLine().also { str = it } != null) {
                    // trimIndent drops the raw string's blank first and last lines and removes the
                    // common indent, so for a non-blank line this appends a newline followed by
                    // that line. Lines a and b become a, newline, b, with breaks only between
                    // lines and none at the end.
                    stringBuilder.append("""
    
    $str
    """.trimIndent())
                }
                // On the normal path the streams are closed here and again in finally; closing
                // these streams a second time has no effect.
                bufferedReader.close()
                inputStreamReader.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closes whatever was opened when an exception cut the try short, innermost reader
                // first; a failure while closing is only logged.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close()
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close()
                    }
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Loads test_goods_single, takes its first option through getGoodsItem and shows it in a
         * MOnLineGoodsMulteUpdatePriceDialog. The cast throws if fromJsonSafe returns null, and
         * item!! throws if getGoodsItem returns null.
         */
        fun testShowSinglePop(mContext: Context) {
            var json = readStringFromAssets("test_goods_single")

            val result_data = JsonUtils.fromJsonSafe(json, NOptionsResult::class.java) as NOptionsResult
            val item = getGoodsItem(result_data.data)
            val popData = MOnLineGoodsMulteUpdatePriceDialog(mContext, item!!, null)
            // The popup does not move up when the keyboard opens, and it is destroyed on dismiss,
            // so each call builds a new dialog.
            XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .asCustom(popData)
                .show()
        }

        /**
         * Sample goods-list response with code, message, action_time, and data holding count and
         * listsData. count says 31, but listsData holds three goods. The first uses options T with
         * a long multi_price_id list; the other two use options F with a units_list whose
         * middle-unit price is the base price times the rate, 33 × 3 = 99 and 20 × 2 = 40. The
         * second item's number_price tiers run 0–3, 4–9 and 10 upward, and the last tier leaves
         * end empty.
         */
        val GOODS_RESULT = """{
	"code": "100",
	"message": "",
	"action_time": 1661340386,
	"data": {
		"count": 31,
		"listsData": [{
			"goods_id": "35264",
			"is_multi": "true",
			"multi_id": "1381,1300",
			"goods_num": "100255\/\uffe0\u00d7\uff06\u222e\u03a6",
			"goods_type": "",
			"goods_name": "\u624b\u52a8\u9600",
			"goods_model": "\u5546\u54c1\u578b\u53f7-\u624b\u52a8\u9600",
			"goods_picture": "https:\/\/pic.shop.example\/goods\/11\/1630639671976_8266088773980911.jpg?x-oss-process=image\/resize,m_pad,w_250,h_250",
			"selling_price": "20.0000",
			"whole_price": "18.0000",
			"base_units": "\u4e2a",
			"container_units": "\u51b5",
			"conversion_number": "8.0000",
			"order_units": "base_units",
			"min_order": "1.0000",
			"limit_order": "8.0000",
			"limit_units": "base_units",
			"max_order": "0.0000",
			"price_count": "60",
			"translation": "1",
			"inventory_safety": "0",
			"keywords": "",
			"category_id": "4377",
			"brand_id": "0",
			"base_barcode": "123456",
			"middle_units": "\u628a",
			"is_double_sell": "0",
			"base2middle_unit_rate": "5.0000",
			"version": "1",
			"collaborator_id": "0",
			"field_1": "\u4e00\u4e00\u4e00\u4e0011111111111111111111111",
			"field_2": "222222\u4e8c\u4e8c\u4e8c\u54c8\u54c8\u54c8",
			"field_3": "3333333333hhihi&mmmmm\u82b1\u8d39\u4e8c\u89c9\u554a",
			"field_4": "\u4e2ahi\u8bb4\u6b4c\u54c8\u70ed\u5076IG\u5662\u722c\u67b6GIAIG\u52a0\u70ed\u7231\u54e6\u52a0\u91d1\u989d\u548c",
			"field_5": "\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60",
			"field_6": "\u516d\u516d\u5927\u987a\u771f\u68d2\u5440\u516d\u516d\u5927\u987a\u771f\u68d2\u5440\u516d\u516d\u5927\u987a\u771f\u68d2\u5440",
			"type": "1",
			"in_cart": "F",
			"number": "0.0000",
			"units": "base_units",
			"field_data": [{
				"name": "11",
				"value": "\u4e00\u4e00\u4e00\u4e0011111111111111111111111"
			}, {
				"name": "33",
				"value": "3333333333hhihi&mmmmm\u82b1\u8d39\u4e8c\u89c9\u554a"
			}, {
				"name": "44",
				"value": "\u4e2ahi\u8bb4\u6b4c\u54c8\u70ed\u5076IG\u5662\u722c\u67b6GIAIG\u52a0\u70ed\u7231\u54e6\u52a0\u91d1\u989d\u548c"
			}, {
				"name": "55",
				"value": "\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60\u70ed\u7231\u4e00\u767e\u96f6\u4e94\u5ea6\u7684\u4f60"
			}, {
				"name": "66",
				"value": "\u516d\u516d\u5927\u987a\u771f\u68d2\u5440\u516d\u516d\u5927\u987a\u771f\u68d2\u5440\u516d\u516d\u5927\u987a\u771f\u68d2\u5440"
			}],
			"available_number": "0.0000\u4e2a",
			"stock": "0.0000",
			"inventory_control_name": "\u7f3a\u8d27",
			"show_number": "0.0000\u4e2a",
			"is_out_of_stock": false,
			"base_multi_name": "1\u51b5=8.0000\u4e2a",
			"promotion_limit_msg": "",
			"number_price": [],
			"price": "18.0000",
			"options_id": "12220,11804",
			"price_id": "121000",
			"multi_price_id": "121000,121001,121002,121003,121004,121005,121006,121007,121008,121009,121010,121011,121012,121013,121014,121015,121016,121017,121018,121019,121020,121021,121022,121023,121024,121025,121026,121027,121028,121029,121030,121031,121032,121033,121034,121035,121036,121037,121038,121039,121040,121041,121042,121043,121044,121045,121046,121047,121048,121049,121050,121051,121052,121053,121054,121055,121056,121057,121058,121059",
			"options": "T"
		}, {
			"goods_id": "35428",
			"multi_id": "0",
			"goods_num": "100281",
			"goods_type": "",
			"goods_name": "\u5c4f\u853d002",
			"goods_model": "123mo",
			"goods_picture": "https:\/\/pic.shop.example\/goods\/12\/1630643134450_7495613699903056.png?x-oss-process=image\/resize,m_pad,w_250,h_250",
			"selling_price": "0.0000",
			"whole_price": "33.0000",
			"base_units": "\u628a",
			"container_units": "",
			"conversion_number": "1.0000",
			"order_units": "base_units",
			"min_order": "5.0000",
			"limit_order": "11.0000",
			"limit_units": "middle_units",
			"max_order": "0.0000",
			"price_count": "1",
			"translation": "1",
			"inventory_safety": "123",
			"keywords": "\u957f\u591c\u4f59\u706b,\u957f\u591c\u4f59\u706b\u6700\u65b0\u7ae0\u8282,\u957f\u591c\u4f59\u706b\u65e0\u5f39\u7a97,\u9876\u70b9\u5c0f\u8bf4\u7f51",
			"category_id": "4341",
			"brand_id": "7077",
			"base_barcode": "1234567",
			"middle_units": "\u5957",
			"is_double_sell": "0",
			"base2middle_unit_rate": "3.0000",
			"version": "1",
			"collaborator_id": "0",
			"field_1": "111111aaaaaa\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587@@@@@@@@",
			"field_2": "33333aaaaaa\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587@@@@@@@@",
			"field_3": "",
			"field_4": "",
			"field_5": "",
			"field_6": "111111aaaaaa\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587@@@@@@@@",
			"type": "1",
			"in_cart": "F",
			"number": "0.0000",
			"units": "base_units",
			"field_data": [{
				"name": "11",
				"value": "111111aaaaaa\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587@@@@@@@@"
			}, {
				"name": "33",
				"value": ""
			}, {
				"name": "44",
				"value": ""
			}, {
				"name": "55",
				"value": ""
			}, {
				"name": "66",
				"value": "111111aaaaaa\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587@@@@@@@@"
			}],
			"inventory_control": "Y",
			"available_number": "0.0000\u628a",
			"stock": "0.0000",
			"inventory_control_name": "\u7f3a\u8d27",
			"show_number": "0.0000\u628a",
			"is_out_of_stock": false,
			"base_multi_name": "",
			"promotion_limit_msg": "",
			"number_price": [{
				"start": 0,
				"end": 3,
				"price": "66.0000"
			}, {
				"start": 4,
				"end": 9,
				"price": "45.0000"
			}, {
				"start": 10,
				"end": "",
				"price": "33.0000"
			}],
			"multi_whole_price": ["33.0000", "66.0000"],
			"price": "33.0000",
			"options_id": "0",
			"price_id": "121281",
			"multi_price_id": "121281",
			"options": "F",
			"units_list": [{
				"units_type": "base_units",
				"rate_number": "1.0000",
				"whole_price": "33.0000",
				"units_name": "\u628a",
				"discount_price": ""
			}, {
				"units_type": "middle_units",
				"rate_number": "3.0000",
				"whole_price": "99.0000",
				"units_name": "\u5957",
				"discount_price": ""
			}]
		}, {
			"goods_id": "46444",
			"multi_id": "0",
			"goods_num": "100294",
			"goods_type": "",
			"goods_name": "\u4e8c\u6b21\u554a1231321",
			"goods_model": "",
			"goods_picture": "",
			"selling_price": "10.0000",
			"whole_price": "20.0000",
			"base_units": "\u652f",
			"container_units": "",
			"conversion_number": "1.0000",
			"order_units": "base_units",
			"min_order": "5.0000",
			"limit_order": "8.0000",
			"limit_units": "middle_units",
			"max_order": "0.0000",
			"price_count": "1",
			"translation": "1",
			"inventory_safety": "0",
			"keywords": "",
			"category_id": "4295",
			"brand_id": "0",
			"base_barcode": "96369635",
			"middle_units": "\u5957",
			"is_double_sell": "0",
			"base2middle_unit_rate": "2.0000",
			"version": "1",
			"collaborator_id": "0",
			"field_1": "",
			"field_2": "",
			"field_3": "",
			"field_4": "",
			"field_5": "",
			"field_6": "",
			"type": "1",
			"in_cart": "F",
			"number": "0.0000",
			"units": "base_units",
			"field_data": [{
				"name": "11",
				"value": ""
			}, {
				"name": "33",
				"value": ""
			}, {
				"name": "44",
				"value": ""
			}, {
				"name": "55",
				"value": ""
			}, {
				"name": "66",
				"value": ""
			}],
			"inventory_control": "Y",
			"available_number": "0.0000\u652f",
			"stock": "0.0000",
			"inventory_control_name": "\u7f3a\u8d27",
			"show_number": "0.0000\u652f",
			"is_out_of_stock": false,
			"base_multi_name": "",
			"promotion_limit_msg": "",
			"number_price": [],
			"price": "20.0000",
			"options_id": "0",
			"price_id": "132019",
			"multi_price_id": "132019",
			"options": "F",
			"units_list": [{
				"units_type": "base_units",
				"rate_number": "1.0000",
				"whole_price": "20.0000",
				"units_name": "\u652f",
				"discount_price": ""
			}, {
				"units_type": "middle_units",
				"rate_number": "2.0000",
				"whole_price": "40.0000",
				"units_name": "\u5957",
				"discount_price": ""
			}]
		}]
	}
}"""
    }
}
