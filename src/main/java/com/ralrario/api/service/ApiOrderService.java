/*
 * Places, cancels, confirms and prints store orders placed from the mini program, and passes
 * simple lookups and updates straight to the order mapper. submit checks the buyer's identity and
 * prices the selection through ApiCartService. It then deducts goods and store stock in checkStock
 * and splits the selection into one order per business type (00, 02, 10, 11). All of those orders
 * share one merchant order number; setOrderVo builds each order and setOrderGoodsVo builds its
 * lines. cancelOrder reverses the stock work through resetGoodsStock and resetStoreGoodsStock,
 * persists the order and releases its coupon and brand discount. Each of the four stock-changing
 * helpers writes a change-log row next to its stock update, so the two writes stay paired.
 */
package com.ralrario.api.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiCartMapper;
import com.ralrario.api.dao.ApiFaceLivenessRecognitionReturnDataMapper;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.ApiMerchMapper;
import com.ralrario.api.dao.ApiMngChangeMapper;
import com.ralrario.api.dao.ApiOrderGoodsMapper;
import com.ralrario.api.dao.ApiOrderMapper;
import com.ralrario.api.dao.ApiOrderProcessRecordMapper;
import com.ralrario.api.dao.ApiProductMapper;
import com.ralrario.api.dao.ApiStoreMapper;
import com.ralrario.api.dao.ApiStoreMngChangeMapper;
import com.ralrario.api.dao.ApiSysConfigMapper;
import com.ralrario.api.dao.ApiUserCampMinusMapper;
import com.ralrario.api.dao.ApiUserCouponMapper;
import com.ralrario.api.dao.ApiUserMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusMapper;
import com.ralrario.api.dao.mk.ApiMkStorePromMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTicketDiscountMapper;
import com.ralrario.api.dto.CampMinusDto;
import com.ralrario.api.dto.CheckOutDto;
import com.ralrario.api.dto.IdCardMsgVo;
import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.FaceLivenessRecognitionReturnDataVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.MngChangeVo;
import com.ralrario.api.entity.OrderGoodsVo;
import com.ralrario.api.entity.OrderProcessRecordEntity;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.ProductVo;
import com.ralrario.api.entity.StoreMngChangeVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.UserCampMinusVo;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
import com.ralrario.api.entity.mk.MkStorePromStatVo;
import com.ralrario.api.entity.mk.MkStorePromVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.fromcomm.entity.FormIdsEntity;
import com.ralrario.api.fromcomm.service.FormIdsService;
import com.ralrario.api.service.mk.ApiMkStorePromStatService;
import com.ralrario.api.service.mk.ApiMkStoreTopicStatService;
import com.ralrario.api.util.CommonUtil;
import com.ralrario.api.util.IdCardUtil;
import com.ralrario.api.util.StockUtil;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.MapUtils;
import com.ralrario.common.utils.RRException;
import com.ralrario.common.utils.print.ticket.item.CashInfo;
import com.ralrario.common.utils.print.ticket.item.CusListing;
import com.ralrario.common.utils.print.ticket.item.Goods;
import com.ralrario.common.utils.print.ticket.item.Ticket;
import com.ralrario.common.utils.print.ticket.item.TicketHead;
import com.ralrario.manager.dao.TemplateConfDao;
import com.ralrario.manager.entity.pay.TemplateConfVo;
import com.ralrario.manager.manager.merch.OmsMerchPropertiesBuilder;
import com.ralrario.manager.manager.print.ticket.PrintTicketPropertiesBuilder;
import com.ralrario.manager.manager.print.ticket.TicketPrintUtil;
import com.ralrario.manager.manager.wechat.wxtemplate.TemplateData;
import com.ralrario.manager.manager.wechat.wxtemplate.WxTemplate;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单
 */
@Service
public class ApiOrderService {

  private Log logger = LogFactory.getLog(ApiOrderService.class);

  /**
   * The mappers and services below are injected by Spring, and the class keeps no other fields.
   * Each call's data therefore travels only through parameters and the rows it loads, never
   * through shared instance state.
   */
  @Autowired private ApiProductMapper apiProductMapper;
  @Autowired private ApiCartMapper apiCartMapper;
  @Autowired private ApiOrderMapper apiOrderMapper;
  @Autowired private ApiOrderGoodsMapper apiOrderGoodsMapper;
  @Autowired private ApiUserCouponMapper apiUserCouponMapper;
  @Autowired private TemplateConfDao apiTemplateConfMapper;
  @Autowired private ApiUserMapper apiUserMapper;
  @Autowired private FormIdsService formIdsService;
  @Autowired private ApiGoodsMapper apiGoodsMapper;
  @Autowired private ApiFreightService apiFreightService;
  @Autowired private ApiOrderProcessRecordMapper orderProcessRecordMapper;
  @Autowired private ApiStoreMapper apiStoreMapper;
  @Autowired private ApiMerchMapper apiMerchMapper;
  @Autowired private ApiMngChangeMapper apiMngChangeMapper;
  @Autowired private ApiStoreMngChangeMapper apiStoreMngChangeMapper;
  @Autowired private ApiMkStorePromMapper apiMkStorePromMapper;
  @Autowired private ApiMkStorePromStatService apiMkStorePromStatService;
  @Autowired private ApiMkStoreTicketDiscountMapper apiMkStoreTicketDiscountMapper;
  @Autowired private ApiCartService cartService;
  @Autowired private ApiMkStoreTopicStatService apiMkStoreTopicStatService;
  @Autowired private ApiMkStoreCampMinusMapper apiMkStoreCampMinusMapper;
  @Autowired private ApiUserCampMinusMapper apiUserCampMinusMapper;
  @Autowired private ApiFaceLivenessRecognitionReturnDataMapper apiFaceLivenessRecognitionReturnDataMapper;
  @Autowired private ApiSysConfigMapper apiSysConfigMapper;

  /**
   * 通过id查找
   *
   * @param id
   * @return
   */
  public OrderVo queryObject(Long id) {
    // Returns whatever the mapper finds for the id. printMsg calls this and treats a null result
    // as "no ticket".
    return apiOrderMapper.queryObject(id);
  }

  /**
   * 通过OrderSn查找
   *
   * @param order_sn
   * @return
   */
  public OrderVo queryObjectByOrderSn(String order_sn) {
    return apiOrderMapper.queryObjectByOrderSn(order_sn);
  }

  /**
   * 订单返回结果对象map
   *
   * @param map
   * @return
   */
  public Map queryUcenterMap(Map<String, Object> map) {
    // The mapper's map is reused as the result and gets the config value added under
    // isQueryCrossQuotal. The mapper must therefore return a non-null map, and a missing config
    // value is stored as whatever queryByKey returned.
    Map queryMap = apiOrderMapper.queryUcenterMap(map);
    // 系统配置 IS_QUERY_CROSS_QUOTAL
    String value = apiSysConfigMapper.queryByKey("IS_QUERY_CROSS_QUOTAL");
    queryMap.put("isQueryCrossQuotal", value);
    return queryMap;
  }

  /**
   * 列表
   *
   * @param map
   * @return
   */
  public List<OrderVo> queryList(Map<String, Object> map) {
    return apiOrderMapper.queryList(map);
  }

  /**
   * 总数
   *
   * @param map
   * @return
   */
  public int queryTotal(Map<String, Object> map) {
    return apiOrderMapper.queryTotal(map);
  }

  /**
   * 保存订单
   *
   * @param order
   */
  public void save(OrderVo order) {
    // Saves the order exactly as given; unlike update, it leaves isScan and modTime alone.
    apiOrderMapper.save(order);
  }

  /**
   * 取消订单
   *
   * @param order
   */
  @Transactional
  public void cancelOrder(Long userId, OrderVo order) {
    // 回库存
    Map orderGoodsParam = Maps.newHashMap();
    // The order's lines are found by order_id. The caller must already have put the new status on
    // the order object, because this method only persists it through update at the end.
    orderGoodsParam.put("order_id", order.getId());
    // The user name only labels the change-log rows. A null userId or an unknown user leaves it
    // empty, so the creator and modifier read "小程序用户" followed by nothing.
    String userName = "";
    if (userId != null) {
      UserVo userVo = apiUserMapper.queryObject(userId);
      if (userVo != null) {
        userName = userVo.getUsername();
      }
    }

    // Each line reloads its goods and product rows for the order's store, so stock is restored
    // onto the current counts rather than values kept on the line.
    List<OrderGoodsVo> goodsList = apiOrderGoodsMapper.queryList(orderGoodsParam);
    for (OrderGoodsVo orderGoodsVo : goodsList) {
      ProductVo productInfo =
          apiProductMapper.queryByStoreId(orderGoodsVo.getProduct_id(), order.getStore_id());
      GoodsVo goodsInfo =
          apiGoodsMapper.queryObjectByStoreId(orderGoodsVo.getGoods_id(), order.getStore_id());
      // A line whose goods is missing, deleted or off sale aborts the whole cancel with
      // RRException, even after earlier lines already had stock written back in this call.
      if (null == goodsInfo
              || goodsInfo.getIs_delete() == 1
              || goodsInfo.getIs_on_sale() == 0) {
        throw new RRException("订单提交失败：商品不存在");
      } else {
        String isStockShare = StockUtil.getIsStockShareByGoodsVo(goodsInfo);
        // General stock always comes back. Store stock comes back for non-shared stock (item_0),
        // or for shared stock whose goods type is not 00, which is the same rule checkStock
        // applies when deducting. The product row must exist here because resetStoreGoodsStock
        // writes into it.
        resetGoodsStock(goodsInfo.getGoods_number(), productInfo, goodsInfo, orderGoodsVo, userName);
        if (isStockShare.equalsIgnoreCase(Dict.isStockShare.item_0.getItem())) {
          resetStoreGoodsStock(
              goodsInfo.getStockNum(), productInfo, goodsInfo, orderGoodsVo, userName);
        } else {
          if (!goodsInfo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem()))
            resetStoreGoodsStock(
                goodsInfo.getStockNum(), productInfo, goodsInfo, orderGoodsVo, userName);
        }
        updateGoodsByIsShareStock(isStockShare, goodsInfo);
      }
    }

    // update resets isScan and stamps modTime before writing, so the order's final state is
    // whatever the caller set plus those two fields.
    update(order);

    // Only a coupon tied to this order's id is handed back; an order placed without a coupon skips
    // the call.
    UserCouponVo couponVo = apiUserCouponMapper.queryByOrderId(order.getId());
    if (null != couponVo) {
      apiUserCouponMapper.cancelOrder(couponVo);
    }

    // 回退品牌，团期优惠
    UserCampMinusVo userCampMinusVo = apiUserCampMinusMapper.queryUserCampByOrderId(order.getId());
    if (null != userCampMinusVo) {
      apiUserCampMinusMapper.cancelUserCampOrder(userCampMinusVo);
    }
  }

  /**
   * 通用库存
   *
   * @param stockNum
   * @param productInfo
   * @param goodsInfo
   * @param orderGoodsVo
   * @param userName
   */
  private void resetGoodsStock(
      Integer stockNum,
      ProductVo productInfo,
      GoodsVo goodsInfo,
      OrderGoodsVo orderGoodsVo,
      String userName) {
    // A null goods_number counts as 0. For example, 5 on hand and 2 on the cancelled line writes 7
    // and logs original 5, change 2, valid 7; 0 on hand writes 2.
    stockNum = stockNum == null ? 0 : stockNum;
    goodsInfo.setGoods_number(stockNum + orderGoodsVo.getNumber());
    apiGoodsMapper.updateGoodsStock(goodsInfo);

    MngChangeVo mngChangeVo = new MngChangeVo();
    // The id passes through String.valueOf and parseInt to fit the int field, so an id beyond the
    // int range throws NumberFormatException.
    mngChangeVo.setGoodsId(Integer.parseInt(String.valueOf(goodsInfo.getId())));
    mngChangeVo.setThirdPartyMerchCode(goodsInfo.getThirdPartyMerchCode());
    mngChangeVo.setChangeReason("小程序取消订单");
    // Change type item_0 is the one used when stock comes back; purchases in updateGoodsStock log
    // item_1.
    mngChangeVo.setChangeType(Dict.changeType.item_0.getItem());
    mngChangeVo.setChangeNum(orderGoodsVo.getNumber());
    mngChangeVo.setOriginalNum(stockNum);
    mngChangeVo.setValidNum(stockNum + orderGoodsVo.getNumber());
    mngChangeVo.setCreateTime(new Date());
    mngChangeVo.setModTime(new Date());
    mngChangeVo.setCreaterSn("小程序用户" + userName);
    mngChangeVo.setModerSn("小程序用户" + userName);
    mngChangeVo.setIsValid(0);
    mngChangeVo.setMerchSn(goodsInfo.getMerchSn());
    apiMngChangeMapper.save(mngChangeVo);
  }

  /**
   * 门店库存
   *
   * @param stockNum
   * @param productInfo
   * @param goodsInfo
   * @param orderGoodsVo
   * @param userName
   */
  private void resetStoreGoodsStock(
      Integer stockNum,
      ProductVo productInfo,
      GoodsVo goodsInfo,
      OrderGoodsVo orderGoodsVo,
      String userName) {
    // The starting count is goodsInfo.getStockNum(), passed in by cancelOrder, not a value read
    // from productInfo. For example, 4 in stock and 2 returned writes stock_num 6.
    stockNum = stockNum == null ? 0 : stockNum;
    productInfo.setStock_num(stockNum + orderGoodsVo.getNumber());
    productInfo.setGoods_id(goodsInfo.getId());
    // Sold volume drops by the returned quantity, e.g. from 10 to 8. It is unboxed, so sell_volume
    // must be non-null.
    productInfo.setSell_volume(productInfo.getSell_volume() - orderGoodsVo.getNumber());
    apiProductMapper.updateStockNum(productInfo);
    StoreMngChangeVo storeMngChangeVo = new StoreMngChangeVo();
    storeMngChangeVo.setChangeType(Dict.changeType.item_0.getItem());
    storeMngChangeVo.setChangeReason("小程序取消订单");
    storeMngChangeVo.setGoodsId(Integer.parseInt(String.valueOf(goodsInfo.getId())));
    // The store id comes from the product row, which queryByStoreId loaded for the order's store.
    storeMngChangeVo.setStoreId(Integer.parseInt(String.valueOf(productInfo.getStore_id())));
    storeMngChangeVo.setMerchSn(goodsInfo.getMerchSn());
    storeMngChangeVo.setStoreChangeNum(orderGoodsVo.getNumber());
    storeMngChangeVo.setStoreOriginalNum(stockNum);
    storeMngChangeVo.setStoreValidNum(stockNum + orderGoodsVo.getNumber());
    storeMngChangeVo.setCreateTime(new Date());
    storeMngChangeVo.setModTime(new Date());
    storeMngChangeVo.setCreaterSn("小程序用户" + userName);
    storeMngChangeVo.setModerSn("小程序用户" + userName);
    storeMngChangeVo.setIsValid(0);
    apiStoreMngChangeMapper.save(storeMngChangeVo);
  }

  /**
   * 修改
   *
   * @param order
   */
  public void update(OrderVo order) {
    // Every write through this method resets isScan to "0" and refreshes modTime, so a caller
    // cannot keep another isScan value this way. confirmOrder goes to the mapper directly and
    // leaves isScan as loaded.
    order.setIsScan("0");
    order.setModTime(new Date());
    apiOrderMapper.update(order);
  }

  /**
   * 通过merch_order_sn修改
   *
   * @param order
   */
  public void updateOrderByMerchOrderSn(OrderVo order) {
    // submit calls this with an OrderVo that carries only merchOrderSn and isMergePay, to mark all
    // orders of one submit at once.
    apiOrderMapper.updateOrderByMerchOrderSn(order);
  }

  /**
   * 批量修改
   *
   * @param list
   */
  public void updateBatch(List<OrderVo> list) {
    // Applies the same isScan and modTime stamping as update to each order, then writes the whole
    // list in one batch call.
    for (OrderVo order : list) {
      order.setIsScan("0");
      order.setModTime(new Date());
    }
    apiOrderMapper.updateBatch(list);
  }

  /**
   * 删除
   *
   * @param id
   */
  public void delete(Integer id) {
    apiOrderMapper.delete(id);
  }

  /**
   * 批量删除
   *
   * @param ids
   */
  public void deleteBatch(Integer[] ids) {
    apiOrderMapper.deleteBatch(ids);
  }

  /**
   * 提交订单
   *
   * @param jsonParam 订单提交信息
   * @param loginUser 用户信息
   * @param storeId 门店id
   * @return
   */
  @Transactional
  public Map submit(JSONObject jsonParam, UserVo loginUser, Long storeId) {

    // Problems found before any write are returned as errno 400 with an errmsg. Problems found
    // after stock has been touched throw RRException inside the transaction instead.
    Map resultObj = Maps.newHashMap();
    // 收货地址
    AddressVo addressVo = jsonParam.getObject("checkedAddress", AddressVo.class);
    // Only presence is checked here; setOrderVo reads the address again from the same key and
    // copies its fields onto each order.
    if (addressVo == null) {
      resultObj.put("errno", 400);
      resultObj.put("errmsg", "地址不能为空");
      return resultObj;
    }
    String formId = jsonParam.getString("formId");

    // 用户身份证号码
    String idNo = jsonParam.getString("idNo");
    // 用户姓名
    String userName = jsonParam.getString("userName");
    // 订单备注
    String postscript00 = jsonParam.getString("postscript00");
    // The suffixes 00, 02, 10 and 11 are the business types. Each remark, coupon id and brand id
    // applies only to the order of the matching type.
    String postscript02 = jsonParam.getString("postscript02");
    String postscript10 = jsonParam.getString("postscript10");
    String postscript11 = jsonParam.getString("postscript11");
    // 选中的购物车
    String checkCart = jsonParam.getString("checkCart");

    // 优惠券id
    Integer tickDiscId00 = jsonParam.getInteger("tickDiscId00");
    Integer tickDiscId02 = jsonParam.getInteger("tickDiscId02");
    Integer tickDiscId10 = jsonParam.getInteger("tickDiscId10");
    Integer tickDiscId11 = jsonParam.getInteger("tickDiscId11");

    // 品牌id(团期)
    Integer campId00 = jsonParam.getInteger("campId00");
    Integer campId02 = jsonParam.getInteger("campId02");
    Integer campId10 = jsonParam.getInteger("campId10");
    Integer campId11 = jsonParam.getInteger("campId11");

    // isLoadStatus is not read here; it is passed unchanged to the cart service through
    // CheckOutDto.
    Integer isLoadStatus = jsonParam.getInteger("isLoadStatus");
    // 数量
    Integer number = jsonParam.getInteger("number");
    // 商品id
    Long goodsId = jsonParam.getLong("goodsId");

    // 查询该身份证用户是否已存在
    UserVo user = apiUserMapper.queryObjectByIdNoAndName(idNo, userName);
    // userVo carries the login id together with the submitted id number and name. It is what gets
    // written to the user row and is later passed to saveFaceData.
    UserVo userVo = new UserVo();
    userVo.setId(loginUser.getId());
    userVo.setIdNo(idNo);
    userVo.setUsername(userName);

    logger.info("param userId：" + loginUser.getId());
    logger.info("param idNo：" + userVo.getIdNo());
    logger.info("param userName：" + userVo.getUsername());

    // If another user already holds this id number and name, submit stops. If the login user holds
    // them, the row is refreshed. If nobody holds them, the pair must first pass
    // IdCardUtil.checkIdCard.
    if (user != null) {

      logger.info("query userId：" + user.getId());

      // compareTo on the two ids requires both to be non-null; a difference of any size means the
      // identity belongs to someone else.
      if (loginUser.getId().compareTo(user.getId()) != 0) {
        logger.info("该身份证信息已被绑定，登陆用户：" + loginUser.getId() + "，查询用户：" + user.getId());
        resultObj.put("errno", 400);
        resultObj.put("errmsg", "该身份证信息已被绑定");
        return resultObj;
      } else {
        apiUserMapper.update(userVo);
      }
    } else {
      // The check result is JSON parsed into IdCardMsgVo. Only respCode "0000", compared
      // case-insensitively, lets the details be saved; any other code sends its respMessage back
      // as errmsg.
      String result = IdCardUtil.checkIdCard(userVo.getIdNo(), userVo.getUsername());
      IdCardMsgVo vo = JSON.parseObject(result, IdCardMsgVo.class);
      if (vo.getRespCode().equalsIgnoreCase("0000")) {
        apiUserMapper.update(userVo);
      } else {
        logger.info(vo.getRespMessage());
        resultObj.put("errno", 400);
        resultObj.put("errmsg", vo.getRespMessage());
        return resultObj;
      }
    }

    // 结算参数
    CheckOutDto checkOutDto = new CheckOutDto();

    // checkCart is passed through as received. The same string is given to deleteByCart at the
    // end, so the cart service and the mapper decide its format.
    checkOutDto.setCheckCart(checkCart);
    // When goodsId is present, checkout prices that goods at the given number, and the cart is
    // left untouched at the end of submit.
    if (goodsId != null) {
      checkOutDto.setGoodsId(goodsId);
      checkOutDto.setNumber(number);
    }
    checkOutDto.setLoginUser(loginUser);
    if (tickDiscId00 != null) checkOutDto.setTickDiscId00(Long.valueOf(tickDiscId00));
    if (tickDiscId02 != null) checkOutDto.setTickDiscId02(Long.valueOf(tickDiscId02));
    if (tickDiscId10 != null) checkOutDto.setTickDiscId10(Long.valueOf(tickDiscId10));
    if (tickDiscId11 != null) checkOutDto.setTickDiscId11(Long.valueOf(tickDiscId11));
    if (campId00 != null) checkOutDto.setCampId00(campId00);
    if (campId02 != null) checkOutDto.setCampId02(campId02);
    if (campId10 != null) checkOutDto.setCampId10(campId10);
    if (campId11 != null) checkOutDto.setCampId11(campId11);
    checkOutDto.setIsLoadStatus(isLoadStatus);
    checkOutDto.setStoreId(storeId);
    // getCartMoney returns the amounts with the line list under cartList. That same map is
    // attached to checkOutDto before getCheckOut, so the two cart calls must run in this order.
    Map<String, Object> cartData = cartService.getCartMoney(loginUser, checkOutDto, storeId);

    List<CartVo> checkedGoodsList =
        (List<CartVo>) cartData.get("cartList");
    // A null or empty cart list from getCartMoney means nothing was selected, so the submit ends
    // with errno 400 and no order.
    if (null == checkedGoodsList || checkedGoodsList.isEmpty()) {
      resultObj.put("errno", 400);
      resultObj.put("errmsg", "请选择商品");
      logger.error("请选择商品");
      return resultObj;
    }

    checkOutDto.setCartData(cartData);
    // 调用getCheckOut判断该商品是否有效
    Map<String, Object> cartResultObj = cartService.getCheckOut(checkOutDto);

    // 订单张数
    Boolean isBizType00 = (Boolean) cartResultObj.get("isBizType00");
    // The four flags say which business types occur in the selection. They are unboxed below, so
    // getCheckOut must put all four keys.
    Boolean isBizType02 = (Boolean) cartResultObj.get("isBizType02");
    Boolean isBizType10 = (Boolean) cartResultObj.get("isBizType10");
    Boolean isBizType11 = (Boolean) cartResultObj.get("isBizType11");

    // 货品库存判断
    checkStock(checkedGoodsList, storeId, userName);

    // 订单对象
    List<OrderVo> orderInfoList = new ArrayList<OrderVo>();

    // 订单编号
    String merchOrderSn = "EMATO" + CommonUtil.generateOrderNumber();

    // Stock has already been deducted by checkStock before any order exists. Each order built
    // below gets its own order_sn from setOrderVo but shares merchOrderSn, which is "EMATO" plus a
    // generated number.
    if (isBizType00) {
      OrderVo order00 =
          setOrderVo(jsonParam, loginUser, storeId, cartResultObj, Dict.orderBizType.item_00.getItem());
      // setOrderVo chooses amounts by bizType, and the type itself is stored here. The type's own
      // remark replaces setOrderVo's generic postscript only when it is non-empty.
      order00.setOrderBizType(Dict.orderBizType.item_00.getItem());
      order00.setMerchOrderSn(merchOrderSn);
      if (StringUtils.isNotEmpty(postscript00)) {
        order00.setPostscript(postscript00);
      }
      orderInfoList.add(order00);
    }

    if (isBizType02) {
      OrderVo order02 =
          setOrderVo(jsonParam, loginUser, storeId, cartResultObj, Dict.orderBizType.item_02.getItem());
      order02.setOrderBizType(Dict.orderBizType.item_02.getItem());
      order02.setMerchOrderSn(merchOrderSn);
      if (StringUtils.isNotEmpty(postscript02)) {
        order02.setPostscript(postscript02);
      }
      orderInfoList.add(order02);
    }

    if (isBizType10) {
      OrderVo order10 =
          setOrderVo(jsonParam, loginUser, storeId, cartResultObj, Dict.orderBizType.item_10.getItem());
      order10.setOrderBizType(Dict.orderBizType.item_10.getItem());
      order10.setMerchOrderSn(merchOrderSn);
      if (StringUtils.isNotEmpty(postscript10)) {
        order10.setPostscript(postscript10);
      }
      orderInfoList.add(order10);
    }

    if (isBizType11) {
      OrderVo order11 =
          setOrderVo(jsonParam, loginUser, storeId, cartResultObj, Dict.orderBizType.item_11.getItem());
      order11.setOrderBizType(Dict.orderBizType.item_11.getItem());
      order11.setMerchOrderSn(merchOrderSn);
      if (StringUtils.isNotEmpty(postscript11)) {
        order11.setPostscript(postscript11);
      }
      orderInfoList.add(order11);
    }

    // The list is empty only when all four flags are false. In that case nothing is saved and
    // resultObj comes back empty, without an errno.
    if (orderInfoList != null && orderInfoList.size() > 0) {

      Boolean isOrderBizType10 = false;
      List<String> orderSnList = new ArrayList<String>();

      // 订单保存
      apiOrderMapper.saveBatch(orderInfoList);
      // 下单过程记录
      List<OrderProcessRecordEntity> processRecordEntityList = new ArrayList<OrderProcessRecordEntity>();

      // saveBatch must write generated ids back into these OrderVo objects. A missing id throws
      // before any line of that order is saved.
      for (OrderVo orderInfo : orderInfoList) {

        if (null == orderInfo.getId()) {
          logger.error("订单提交失败");
          throw new RRException("订单提交失败");
        }

        // 商品详情
        for (CartVo goodsItem : checkedGoodsList) {
          // Each cart line goes to the order whose type matches its goodsBizType. With lines of
          // types 00 and 10, for example, the 00 order gets only the 00 lines, and a line matching
          // no order is not saved.
          if (orderInfo.getOrderBizType().equalsIgnoreCase(goodsItem.getGoodsBizType())) {

            // Each type-10 order number is recorded once, for the face-check records written after
            // all orders are done.
            if (Dict.orderBizType.item_10.getItem().equalsIgnoreCase(goodsItem.getGoodsBizType())) {
              isOrderBizType10 = true;
              if (!orderSnList.contains(orderInfo.getOrder_sn())) orderSnList.add(orderInfo.getOrder_sn());
            }

            // The goods is reloaded for the store to supply type, rate and sku to the order line.
            // Only a missing row is rejected here, since checkStock already rejected deleted or
            // off-sale goods.
            GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(goodsItem.getGoods_id(), storeId);

            // 验证商品是否存在
            if (goodsVo == null) {
              logger.error("订单提交失败：商品不存在");
              throw new RRException("订单提交失败：商品不存在");
            }

            // 订单商品
            OrderGoodsVo orderGoodsVo = setOrderGoodsVo(orderInfo, cartResultObj, goodsItem, goodsVo);
            apiOrderGoodsMapper.save(orderGoodsVo);

            // A line with no cart id updates promotion stats through the store promotion found by
            // goods and store, and only when both the promotion and its stat row exist. A line
            // with a cart id passes that id to updateMkStorePromStat instead.
            if (goodsItem.getId() == null) {

              MkStorePromVo mkStorePromVo =
                  apiMkStorePromMapper.queryObjectByGoodsIdAndStoreId(
                      Integer.parseInt(String.valueOf(goodsItem.getGoods_id())),
                      Integer.parseInt(String.valueOf(storeId)));

              if (mkStorePromVo != null) {

                MkStorePromStatVo statVo =
                    apiMkStorePromStatService.queryObjectByPromId(mkStorePromVo.getPromId());

                // 更新当前活动下商品数量金额
                if (statVo != null) {
                  apiMkStorePromStatService.updateStorePromStat(
                      orderGoodsVo, orderInfo, loginUser, statVo);
                }
              }
            } else {

              Integer cartId = Integer.parseInt(String.valueOf(goodsItem.getId()));
              apiMkStorePromStatService.updateMkStorePromStat(
                  orderGoodsVo, orderInfo, loginUser, cartId);
            }
          }
        }

        // 更新当前优惠券下商品数量金额
        if (orderInfo.getCoupon_id() != null && orderInfo.getCoupon_id() != 0)
          apiMkStoreTopicStatService.saveTicketTopicStatBySubmitData(orderInfo.getCoupon_id());

        // 更新当前品牌下商品数量金额
        if (orderInfo.getCampMinusId() != null && orderInfo.getCampMinusId() != 0)
          apiMkStoreTopicStatService.saveCampTopicStatBySubmitData(
              orderInfo.getActivity_id(), orderInfo.getCampMinusId());

        // One process record is made per order, with both its start and success times set to the
        // order's add_time; all records are saved in one batch after the loop.
        OrderProcessRecordEntity entity = new OrderProcessRecordEntity();
        entity.setOrderSn(orderInfo.getOrder_sn());
        entity.setUserId(Integer.valueOf(loginUser.getId() + ""));
        entity.setAddOrderStartTime(orderInfo.getAdd_time());
        entity.setAddOrderSuccTime(orderInfo.getAdd_time());
        entity.setIsAddOrderSend(Dict.isSend.item_1.getItem());
        entity.setOrderBizType(orderInfo.getOrderBizType());
        processRecordEntityList.add(entity);
      }
      // 保存添加订单时间
      orderProcessRecordMapper.saveBatch(processRecordEntityList);

      // Only a cart checkout, one without goodsId, removes the ordered lines from the user's cart
      // for this store.
      if (goodsId == null) {
        // 清空购物车
        apiCartMapper.deleteByCart(loginUser.getId(), storeId, 1, checkCart);
      }

      // Orders are counted by merchOrderSn after saving. More than one, e.g. a selection with
      // types 00 and 10 giving 2 orders, marks all of them isMergePay "2".
      if (apiOrderMapper.queryCountByMerchOrderSn(merchOrderSn) > 1) {
        OrderVo orderVo = new OrderVo();
        orderVo.setIsMergePay("2");
        orderVo.setMerchOrderSn(merchOrderSn);
        apiOrderMapper.updateOrderByMerchOrderSn(orderVo);
      }

      // 是否需要人脸核验
      if (isOrderBizType10) {
        saveFaceData(merchOrderSn, orderSnList, userVo);
      }

      // The success payload holds the saved OrderVo list, with ids and order numbers, and whether
      // a type-10 order was created.
      resultObj.put("errno", 0);
      resultObj.put("errmsg", "订单提交成功");
      Map orderInfoMap = Maps.newHashMap();
      orderInfoMap.put("orderInfo", orderInfoList);
      orderInfoMap.put("isOrderBizType10", isOrderBizType10);
      resultObj.put("data", orderInfoMap);

      // The four branches do the same work, so an order of any of the four types has its coupon
      // bound and its brand discount recorded; these writes come after the payload is built.
      for (OrderVo orderInfo : orderInfoList) {

        if (orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
          // 修改优惠券状态
          updateCoupon(orderInfo);

          // 修改品牌状态
          saveUserCamp(orderInfo);
        }

        if (orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
          // 修改优惠券状态
          updateCoupon(orderInfo);

          // 修改品牌状态
          saveUserCamp(orderInfo);
        }

        if (orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
          // 修改优惠券状态
          updateCoupon(orderInfo);

          // 修改品牌状态
          saveUserCamp(orderInfo);
        }

        if (orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
          // 修改优惠券状态
          updateCoupon(orderInfo);

          // 修改品牌状态
          saveUserCamp(orderInfo);
        }
      }
    }
    return resultObj;
  }

  /**
   * 人脸核验信息保存
   *
   * @param merchOrderSn
   * @param orderSnList
   * @param userVo
   */
  private void saveFaceData(String merchOrderSn, List<String> orderSnList, UserVo userVo) {
    // One record is written per distinct type-10 order number, each linked to the shared merchant
    // number and starting with isFaceCheck and isTempNoti at "0".
    for (int i = 0; i < orderSnList.size(); i++) {
      FaceLivenessRecognitionReturnDataVo face =
          new FaceLivenessRecognitionReturnDataVo();
      face.setMerchOrderSn(merchOrderSn);
      face.setOrderSn(orderSnList.get(i));
      face.setUserId(Integer.parseInt(String.valueOf(userVo.getId())));
      face.setIsFaceCheck("0");
      face.setIsTempNoti("0");
      face.setCreateTime(new Date());
      apiFaceLivenessRecognitionReturnDataMapper.save(face);
    }
  }

  /**
   * 优惠券状态修改
   *
   * @param orderInfo
   */
  private void updateCoupon(OrderVo orderInfo) {

    // Runs only for a non-zero coupon id. It binds the coupon to this order only while the coupon
    // has no order (null or 0), so a coupon already tied to an order keeps it. setOrderVo has
    // already marked the coupon used; this step adds the order id.
    if (null != orderInfo.getCoupon_id() && 0 != orderInfo.getCoupon_id()) {
      UserCouponVo userCouponVo =
          apiUserCouponMapper.queryObject(orderInfo.getCoupon_id());
      if (null != userCouponVo
          && (null == userCouponVo.getOrderId() || 0 == userCouponVo.getOrderId())) {
        userCouponVo.setUsedTime(new Date());
        userCouponVo.setOrderId(orderInfo.getId());
        userCouponVo.setIsUsed(Dict.isUsed.item_1.getItem());
        apiUserCouponMapper.update(userCouponVo);
      }
    }
  }

  /**
   * 品牌优惠状态修改
   *
   * @param orderInfo
   */
  private void saveUserCamp(OrderVo orderInfo) {

    // The record is keyed by the order's activity_id, the store topic id set in setOrderVo. If
    // none exists, one is created for the order's user; otherwise the existing one is moved to
    // this order and user and marked used.
    if (null != orderInfo.getActivity_id() && 0 != orderInfo.getActivity_id()) {
      UserCampMinusVo campMinusVo =
          (UserCampMinusVo)
              apiUserCampMinusMapper.queryCampByStoreTopicId(
                  orderInfo.getActivity_id());
      if (null == campMinusVo) {
        UserCampMinusVo userCampMinusVo = new UserCampMinusVo();
        userCampMinusVo.setUsedTime(new Date());
        userCampMinusVo.setOrderId(Integer.parseInt(String.valueOf(orderInfo.getId())));
        userCampMinusVo.setIsUsed(Dict.isUsed.item_1.getItem());
        userCampMinusVo.setStoreTopicId(
            Integer.parseInt(String.valueOf(orderInfo.getActivity_id())));
        userCampMinusVo.setCreateTime(new Date());
        userCampMinusVo.setUserId(Integer.parseInt(String.valueOf(orderInfo.getUser_id())));
        apiUserCampMinusMapper.save(userCampMinusVo);
      } else {
        campMinusVo.setUsedTime(new Date());
        campMinusVo.setOrderId(Integer.parseInt(String.valueOf(orderInfo.getId())));
        campMinusVo.setIsUsed(Dict.isUsed.item_1.getItem());
        campMinusVo.setUserId(Integer.parseInt(String.valueOf(orderInfo.getUser_id())));
        apiUserCampMinusMapper.update(campMinusVo);
      }
    }
  }

  /**
   * 通用库存
   *
   * @param goodsVo
   * @param goodsItem
   * @param userName
   */
  private void updateGoodsStock(GoodsVo goodsVo, CartVo goodsItem, String userName) {

    // Subtracts the line quantity from goods_number. For example, 10 on hand and 3 bought writes 7
    // and logs original 10, change 3, valid 7. goods_number must be non-null here, unlike
    // resetGoodsStock, which treats null as 0.
    Integer originalNum = goodsVo.getGoods_number();
    goodsVo.setGoods_number(goodsVo.getGoods_number() - goodsItem.getNumber());
    apiGoodsMapper.updateGoodsStock(goodsVo);
    // 保存库存修改记录
    MngChangeVo mngChangeVo = new MngChangeVo();
    mngChangeVo.setGoodsId(Integer.parseInt(String.valueOf(goodsVo.getId())));
    mngChangeVo.setThirdPartyMerchCode(goodsVo.getThirdPartyMerchCode());
    mngChangeVo.setChangeReason("小程序购买商品");
    mngChangeVo.setChangeType(Dict.changeType.item_1.getItem());
    mngChangeVo.setChangeNum(goodsItem.getNumber());
    mngChangeVo.setOriginalNum(originalNum);
    mngChangeVo.setValidNum(goodsVo.getGoods_number());
    mngChangeVo.setCreateTime(new Date());
    mngChangeVo.setModTime(new Date());
    mngChangeVo.setCreaterSn("小程序用户" + userName);
    mngChangeVo.setModerSn("小程序用户" + userName);
    mngChangeVo.setIsValid(0);
    mngChangeVo.setMerchSn(goodsVo.getMerchSn());
    apiMngChangeMapper.save(mngChangeVo);
  }

  /**
   * 门店库存
   *
   * @param productInfo
   * @param goodsVo
   * @param stockNum
   * @param goodsItem
   * @param storeId
   * @param userName
   */
  private void updateStock(
      ProductVo productInfo,
      GoodsVo goodsVo,
      Integer stockNum,
      CartVo goodsItem,
      Long storeId,
      String userName) {

    // stockNum is the figure StockUtil derived in checkStock, so the new store stock is that
    // figure minus the quantity. For example, 5 and 2 gives 3, and sell_volume rises by 2.
    productInfo.setStock_num(stockNum - goodsItem.getNumber());
    productInfo.setStore_id(storeId);
    productInfo.setSell_volume(productInfo.getSell_volume() + goodsItem.getNumber());
    productInfo.setGoods_id(goodsVo.getId());
    apiProductMapper.updateStockNum(productInfo);
    StoreMngChangeVo storeMngChangeVo = new StoreMngChangeVo();
    storeMngChangeVo.setChangeType(Dict.changeType.item_1.getItem());
    storeMngChangeVo.setChangeReason("小程序购买商品");
    storeMngChangeVo.setGoodsId(Integer.parseInt(String.valueOf(goodsVo.getId())));
    storeMngChangeVo.setStoreId(Integer.parseInt(String.valueOf(storeId)));
    storeMngChangeVo.setMerchSn(goodsVo.getMerchSn());
    storeMngChangeVo.setStoreChangeNum(goodsItem.getNumber());
    storeMngChangeVo.setStoreOriginalNum(stockNum);
    storeMngChangeVo.setStoreValidNum(productInfo.getStock_num());
    storeMngChangeVo.setCreateTime(new Date());
    storeMngChangeVo.setModTime(new Date());
    storeMngChangeVo.setCreaterSn("小程序用户" + userName);
    storeMngChangeVo.setModerSn("小程序用户" + userName);
    storeMngChangeVo.setIsValid(0);
    apiStoreMngChangeMapper.save(storeMngChangeVo);
  }

  /**
   * 共享库存修改
   *
   * @param isStockShare
   * @param goodsInfo
   */
  private void updateGoodsByIsShareStock(String isStockShare, GoodsVo goodsInfo) {

    // Only shared-stock goods (item_1) of type 00 are touched. The update is sent as a fresh
    // GoodsVo carrying only the id and the item_0 flag value.
    if (isStockShare.equalsIgnoreCase(Dict.isStockShare.item_1.getItem())
            && goodsInfo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
          GoodsVo goodsVo = new GoodsVo();
          goodsVo.setId(goodsInfo.getId());
          goodsVo.setIsGoodsShareStock(Dict.isGoodsShareStock.item_0.getItem());
          apiGoodsMapper.updateByGoodsShareStock(goodsVo);
      }
  }

  /**
   * 货品库存判断
   *
   * @param checkedGoodsList
   * @param storeId
   * @param userName
   */
  private void checkStock(List<CartVo> checkedGoodsList, Long storeId, String userName) {

    // Checks and deducts every selected line in one pass, before any order exists. An error on a
    // later line throws after earlier lines' stock updates have already been written in this
    // transaction.
    for (CartVo goodsItem : checkedGoodsList) {
      Integer stockNum = 0;
      GoodsVo goodsInfo = apiGoodsMapper.queryObjectByStoreId(goodsItem.getGoods_id(), storeId);

      // Deleted goods (is_delete 1) and off-sale goods (is_on_sale 0) are rejected like missing
      // goods. Both fields are unboxed, so they must be non-null.
      if (null == goodsInfo
          || goodsInfo.getIs_delete() == 1
          || goodsInfo.getIs_on_sale() == 0) {
        logger.error("订单提交失败：商品不存在");
        throw new RRException("订单提交失败：商品不存在");
      }

      ProductVo productInfo =
          apiProductMapper.queryByStoreId(goodsItem.getProduct_id(), storeId);
      // 判断购买商品是否下架
      if (null == productInfo) {
        logger.error("订单提交失败：商品已下架");
        throw new RRException("订单提交失败：商品已下架");
      }
      // The check and both stock updates for this line run on the goods and store stock rows that
      // queryObjectByStoreId locked to the end of the submit's transaction.
      synchronized (productInfo) {
        String isStockShare = StockUtil.getIsStockShareByGoodsVo(goodsInfo);
        // Available stock is whatever StockUtil derives from the goods row. A null figure, zero or
        // less, or less than the quantity is rejected; for example, 2 left and 3 wanted throws
        // with "仅剩余2".
        stockNum = StockUtil.setStockNumByGoodsVo(goodsInfo);

        if (null == stockNum
            || stockNum < goodsItem.getNumber()
            || stockNum <= 0) {
          logger.error("订单提交失败：库存不足，仅剩余" + stockNum);
          throw new RRException("订单提交失败：库存不足，仅剩余" + stockNum);
        }

        productInfo.setStore_id(storeId);
        // 通用库存
        updateGoodsStock(goodsInfo, goodsItem, userName);
        // 门店库存
        if (isStockShare.equalsIgnoreCase(Dict.isStockShare.item_0.getItem())) {
          // The store stock rule matches cancelOrder: non-shared stock always changes the store
          // row, and shared stock changes it only for goods types other than 00.
          updateStock(productInfo, goodsInfo, stockNum, goodsItem, storeId, userName);
        } else {
          if (!goodsInfo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem()))
            updateStock(productInfo, goodsInfo, stockNum, goodsItem, storeId, userName);
        }
        // 共享库存修改
        updateGoodsByIsShareStock(isStockShare, goodsInfo);
      }
    }
  }

  /**
   * 订单对象设置
   *
   * @param jsonParam
   * @param loginUser
   * @param storeId
   * @param cartResultObj
   * @param bizType
   * @return
   */
  public OrderVo setOrderVo(
      JSONObject jsonParam,
      UserVo loginUser,
      Long storeId,
      Map<String, Object> cartResultObj,
      String bizType) {
    // Builds one unsaved order for bizType from that type's coupon id, brand id, freight, goods
    // total, actual price and brand DTO, taken from the request and cartResultObj. It then derives
    // discounts and fills address, status and payer fields. Along the way it loads the store and
    // user and may mark a coupon used.
    OrderVo orderInfo = new OrderVo();
    Integer tickDiscId = 0;
    Integer campId = 0;

    // 优惠券
    Long couponId = 0l;

    // 团期id
    Long storeTopicId = 0l;

    // 品牌优惠的名称
    String campName = "";

    BigDecimal fullCutCouponDec = Constant.ZERO;
    BigDecimal cond = Constant.ZERO;
    BigDecimal money = Constant.ZERO;
    // 商品总价
    BigDecimal goodsTotalPrice = Constant.ZERO;
    // 快递费
    BigDecimal freightPrice = Constant.ZERO;
    // 实付金额
    BigDecimal actualPrice = Constant.ZERO;
    // 品牌优惠
    CampMinusDto campMinusDto = new CampMinusDto();

    // 优惠券id
    Integer tickDiscId00 = jsonParam.getInteger("tickDiscId00");
    Integer tickDiscId02 = jsonParam.getInteger("tickDiscId02");
    Integer tickDiscId10 = jsonParam.getInteger("tickDiscId10");
    Integer tickDiscId11 = jsonParam.getInteger("tickDiscId11");

    // 品牌id(团期)
    Integer campId00 = jsonParam.getInteger("campId00");
    Integer campId02 = jsonParam.getInteger("campId02");
    Integer campId10 = jsonParam.getInteger("campId10");
    Integer campId11 = jsonParam.getInteger("campId11");

    CampMinusDto campMinusDto00 = (CampMinusDto) cartResultObj.get("campMinusDto00");
    CampMinusDto campMinusDto02 = (CampMinusDto) cartResultObj.get("campMinusDto02");
    CampMinusDto campMinusDto10 = (CampMinusDto) cartResultObj.get("campMinusDto10");
    CampMinusDto campMinusDto11 = (CampMinusDto) cartResultObj.get("campMinusDto11");

    // 订单备注
    String postscript = jsonParam.getString("postscript");

    // 收货地址
    AddressVo addressVo = jsonParam.getObject("checkedAddress", AddressVo.class);

    // 定时配送日期
    Date delivery_date = jsonParam.getDate("delivery_date");
    // 商户号
    String merchSn = (String) jsonParam.get("merchSn");

    // 定时配送备注
    String delivery_remark = jsonParam.getString("delivery_remark");

    BigDecimal freightPrice00 = MapUtils.getBigDecimal("freightPrice00", cartResultObj);
    BigDecimal freightPrice02 = MapUtils.getBigDecimal("freightPrice02", cartResultObj);
    BigDecimal freightPrice10 = MapUtils.getBigDecimal("freightPrice10", cartResultObj);
    BigDecimal freightPrice11 = MapUtils.getBigDecimal("freightPrice11", cartResultObj);
    BigDecimal goodsTotalPrice00 = MapUtils.getBigDecimal("goodsTotalPrice00", cartResultObj);
    BigDecimal goodsTotalPrice02 = MapUtils.getBigDecimal("goodsTotalPrice02", cartResultObj);
    BigDecimal goodsTotalPrice10 = MapUtils.getBigDecimal("goodsTotalPrice10", cartResultObj);
    BigDecimal goodsTotalPrice11 = MapUtils.getBigDecimal("goodsTotalPrice11", cartResultObj);
    BigDecimal actualPrice00 = MapUtils.getBigDecimal("actualPrice00", cartResultObj);
    BigDecimal actualPrice02 = MapUtils.getBigDecimal("actualPrice02", cartResultObj);
    BigDecimal actualPrice10 = MapUtils.getBigDecimal("actualPrice10", cartResultObj);
    BigDecimal actualPrice11 = MapUtils.getBigDecimal("actualPrice11", cartResultObj);

    // At most one of the four blocks matches. For any other bizType the coupon and brand ids stay
    // 0 and the amounts stay at zero, so no discount is applied.
    if (bizType.equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
      tickDiscId = tickDiscId00;
      freightPrice = freightPrice00;
      goodsTotalPrice = goodsTotalPrice00;
      actualPrice = actualPrice00;
      campId = campId00;
      campMinusDto = campMinusDto00;
    }

    if (bizType.equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
      tickDiscId = tickDiscId02;
      freightPrice = freightPrice02;
      goodsTotalPrice = goodsTotalPrice02;
      actualPrice = actualPrice02;
      campId = campId02;
      campMinusDto = campMinusDto02;
    }

    if (bizType.equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
      tickDiscId = tickDiscId10;
      freightPrice = freightPrice10;
      goodsTotalPrice = goodsTotalPrice10;
      actualPrice = actualPrice10;
      campId = campId10;
      campMinusDto = campMinusDto10;
    }

    if (bizType.equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
      tickDiscId = tickDiscId11;
      freightPrice = freightPrice11;
      goodsTotalPrice = goodsTotalPrice11;
      actualPrice = actualPrice11;
      campId = campId11;
      campMinusDto = campMinusDto11;
    }

    MkStoreTicketDiscountVo mkStoreTicketDiscountVo = null;

    // 计算优惠金额
    if (null != tickDiscId && 0 != tickDiscId && (null == campId || campId == 0)) {
      // 根据券id查询满减信息
      mkStoreTicketDiscountVo =
          apiMkStoreTicketDiscountMapper.queryObject(tickDiscId);
      // A coupon is considered only when a coupon id is given and no brand id is; a brand discount
      // always takes precedence. Type item_00 reads voucher condition and amount, and item_01
      // reads discount condition and ratio.
      if (mkStoreTicketDiscountVo != null) {
        if (mkStoreTicketDiscountVo
            .getTickDiscType()
            .equalsIgnoreCase(Dict.tickDiscType.item_00.getItem())) {
          cond = mkStoreTicketDiscountVo.getVoucherCond();
          money = mkStoreTicketDiscountVo.getVoucherMoney();
        }
        if (mkStoreTicketDiscountVo
            .getTickDiscType()
            .equalsIgnoreCase(Dict.tickDiscType.item_01.getItem())) {
          cond = mkStoreTicketDiscountVo.getDiscCond();
          money = mkStoreTicketDiscountVo.getDiscRatio();
        }
      }
    }

    UserCouponVo couponVo = null;
    BigDecimal couponPrice = Constant.ZERO;
    String couponName = "";

    // 查询用户券并计算券金额
    if (null != tickDiscId && 0 != tickDiscId && (null == campId || campId == 0)) {
      // The first of the user's matching coupons is taken. If the discount row was missing or of
      // another type, cond stays zero and any goods total passes the threshold test below.
      List<UserCouponVo> couponVoList =
          apiUserCouponMapper.queryObjectByIdAndUsed(tickDiscId, loginUser.getId());
      if (couponVoList != null && couponVoList.size() > 0) couponVo = couponVoList.get(0);

      if (null != couponVo && null != couponVo.getTypeMoney()) {

        // Only when the goods total reaches cond is the coupon marked used and priced. item_00
        // uses the voucher amount; item_01 uses goods total minus (actual minus freight), e.g.
        // goods 200, actual 170, freight 10 gives 40. Below the threshold, the coupon and topic
        // ids stay 0.
        if (goodsTotalPrice.compareTo(cond) >= 0) {
          if (couponVo != null) {
            // 更新优惠券状态
            couponVo.setUsedTime(new Date());
            couponVo.setIsUsed(Dict.isUsed.item_1.getItem());
            apiUserCouponMapper.update(couponVo);

            //优惠券金额
            if (mkStoreTicketDiscountVo != null) {
              if (mkStoreTicketDiscountVo
                  .getTickDiscType()
                  .equalsIgnoreCase(Dict.tickDiscType.item_00.getItem()))
                couponPrice = money;
              if (mkStoreTicketDiscountVo
                  .getTickDiscType()
                  .equalsIgnoreCase(Dict.tickDiscType.item_01.getItem()))
                couponPrice = goodsTotalPrice.subtract(actualPrice.subtract(freightPrice));
            }
            // 优惠券id
            couponId = couponVo.getId();
            couponName = couponVo.getCouponName(); // 优惠券名称

            // 获取团期
            Map map = apiUserCouponMapper.queryStoreTopicByDictId(tickDiscId);
            // This topic id is copied by setOrderGoodsVo onto lines whose goods appear in the
            // coupon's goods list.
            storeTopicId = MapUtils.getLong("storeTopicId", map);
          }
        } else {
          couponId = 0l;
          storeTopicId = 0l;
        }
      }
    }

    MkStoreCampMinusVo mkStoreCampMinusVo = null;

    //计算团期优惠金额
    if (null != campId && 0 != campId) {
      // A brand discount replaces any coupon topic with its own store topic. Types item_00 and
      // item_01 take the amount from this type's cart CampMinusDto, which must then be present.
      // Types item_10 and item_11 use goods total minus (actual minus freight), e.g. 300, 270 and
      // 0 give 30.
      mkStoreCampMinusVo =
          apiMkStoreCampMinusMapper.queryObject(campId);
      if (mkStoreCampMinusVo != null) {
        storeTopicId = Long.valueOf(mkStoreCampMinusVo.getStoreTopicId());

        // 品牌优惠的名称
        campName = mkStoreCampMinusVo.getCampName();

        //截取配置金额
        if (mkStoreCampMinusVo
                .getCampMinusType()
                .equalsIgnoreCase(Dict.campMinusType.item_00.getItem())
            || mkStoreCampMinusVo
                .getCampMinusType()
                .equalsIgnoreCase(Dict.campMinusType.item_01.getItem())) {
          fullCutCouponDec = campMinusDto.getMoney();
        }

        //个性金额
        if (mkStoreCampMinusVo
                .getCampMinusType()
                .equalsIgnoreCase(Dict.campMinusType.item_10.getItem())
            || mkStoreCampMinusVo
                .getCampMinusType()
                .equalsIgnoreCase(Dict.campMinusType.item_11.getItem()))
          fullCutCouponDec = goodsTotalPrice.subtract(actualPrice.subtract(freightPrice));
      }
    }

    // A missing delivery date defaults to the current time, and an empty delivery remark defaults
    // to "尽快送达".
    if (null == delivery_date) {
      delivery_date = new Date();
    }

    if (com.ralrario.common.utils.StringUtils.isNullOrEmpty(delivery_remark)) {
      delivery_remark = "尽快送达";
    }

    // Order price is goods plus freight before any discount, e.g. 200 plus 10 gives 210; the paid
    // amount is the actual price from the cart service.
    BigDecimal orderTotalPrice = goodsTotalPrice.add(freightPrice); // 订单的总价

    // 店铺编码拼接
    String thirdMerchSn = "";
    // order_sn is "ZW" plus the store's third-party merchant code (empty if the store or code is
    // missing), then bizType, then a generated number.
    StoreVo storeVo = apiStoreMapper.queryObject(storeId);
    if (storeVo != null)
      thirdMerchSn = storeVo.getThirdPartyMerchCode() == null ? "" : storeVo.getThirdPartyMerchCode();

    String orderSn = "ZW" + thirdMerchSn + bizType + CommonUtil.generateOrderNumber();
    orderInfo.setOrder_sn(orderSn);
    orderInfo.setMerchSn(merchSn); // 商户号
    orderInfo.setUser_id(loginUser.getId()); // 用户id
    // 收货地址和运费
    orderInfo.setConsignee(addressVo.getUserName()); // 收货人
    orderInfo.setMobile(addressVo.getTelNumber()); // 收货电话
    orderInfo.setCountry(addressVo.getNationalCode()); // 国
    orderInfo.setProvince(addressVo.getProvinceName()); // 省
    orderInfo.setCity(addressVo.getCityName()); // 市
    orderInfo.setDistrict(addressVo.getCountyName()); // 区
    orderInfo.setAddress(addressVo.getDetailInfo()); // 地址
    orderInfo.setAddress_id(addressVo.getId());
    orderInfo.setDelivery_date(delivery_date); // 定时配送日期
    orderInfo.setDelivery_remark(delivery_remark); // 定时配送备注
    orderInfo.setStore_id(storeId); // 门店id
    // Freight is stored as an int through intValue, which drops any fraction, so 12.50 becomes 12.
    // setOrderGoodsVo and printMsg both read this truncated value.
    orderInfo.setFreight_price(freightPrice.intValue()); // 运费价格
    // The coupon id is narrowed to int; 0 means no coupon, which is what updateCoupon and the
    // stats call in submit test for.
    orderInfo.setCoupon_id(Integer.parseInt(String.valueOf(couponId))); // 使用优惠券ID
    orderInfo.setCoupon_price(couponPrice); // 使用优惠券减免的金额
    orderInfo.setCoupon_name(couponName); // 优惠券名称
    orderInfo.setActivity_id(storeTopicId);
    orderInfo.setFull_cut_price(fullCutCouponDec); // 品牌优惠减免的金额
    // campId comes straight from the request, so it is null when no brand id was sent for this
    // type; submit then skips the brand stats.
    orderInfo.setCampMinusId(campId); // 品牌优惠id
    orderInfo.setCampName(campName); // 品牌优惠名称
    orderInfo.setPostscript(postscript); // 订单备注
    orderInfo.setAdd_time(new Date()); // 订单创建时间
    orderInfo.setGoods_price(goodsTotalPrice); // 商品总价
    orderInfo.setOrder_price(orderTotalPrice); // 订单的总价
    orderInfo.setActual_price(actualPrice); // 实付费用
    orderInfo.setOrder_type("1"); // 订单类型
    orderInfo.setOrder_status(0); // 订单状态
    orderInfo.setShipping_status(0);
    orderInfo.setPay_status(0);
    orderInfo.setShipping_id(0L);
    orderInfo.setShipping_fee(Constant.ZERO);
    orderInfo.setIntegral(0);
    orderInfo.setIntegral_money(Constant.ZERO);
    orderInfo.setCreateTime(new Date());
    orderInfo.setModTime(new Date());
    // 支付手机号
    orderInfo.setPayMobile(loginUser.getMobile());
    // 微信支付交易流水号
    orderInfo.setPayTransactionId("");
    orderInfo.setIsScan("0");
    // payMobile was first set from loginUser and is overwritten here from the reloaded user row,
    // which must exist.
    UserVo userVo = apiUserMapper.queryObject(orderInfo.getUser_id());
    // 付款手机号
    orderInfo.setPayMobile(userVo.getMobile());
    // 付款人姓名
    orderInfo.setPay_name(userVo.getUsername());
    // 是否为线下单
    orderInfo.setIsOnfflineOrder(Dict.isOnfflineOrder.item_0.getItem());
    return orderInfo;
  }

  /**
   * 商品订单对象设置
   *
   * @param orderInfo
   * @param cartResultObj
   * @param goodsItem
   * @param goodsVo
   * @return
   */
  public OrderGoodsVo setOrderGoodsVo(
      OrderVo orderInfo, Map<String, Object> cartResultObj, CartVo goodsItem, GoodsVo goodsVo) {

    // Copies the cart line into a line of the saved order, whose id must be set. It links the line
    // to the order's topic when its goods appears in the brand or coupon list of its type, then
    // computes a settle price.
    OrderGoodsVo orderGoodsVo = new OrderGoodsVo();
    orderGoodsVo.setOrder_id(orderInfo.getId());
    orderGoodsVo.setGoods_id(goodsItem.getGoods_id());
    orderGoodsVo.setGoods_sn(goodsItem.getGoods_sn());
    orderGoodsVo.setProduct_id(goodsItem.getProduct_id());
    orderGoodsVo.setGoods_name(goodsItem.getGoods_name());
    orderGoodsVo.setList_pic_url(goodsItem.getList_pic_url());
    orderGoodsVo.setMarket_price(goodsItem.getMarket_price());
    orderGoodsVo.setRetail_price(goodsItem.getRetail_price());
    orderGoodsVo.setNumber(goodsItem.getNumber());
    orderGoodsVo.setGoods_specification_name_value(goodsItem.getGoods_specification_name_value());
    orderGoodsVo.setGoods_specification_ids(goodsItem.getGoods_specification_ids());
    orderGoodsVo.setOrderBizType(goodsItem.getGoodsBizType());
    orderGoodsVo.setCreateTime(new Date());
    orderGoodsVo.setModTime(new Date());

    CampMinusDto campMinusDto = new CampMinusDto();
    UserCouponVo userCouponVo = new UserCouponVo();

    CampMinusDto campMinusDto00 = (CampMinusDto) cartResultObj.get("campMinusDto00");
    CampMinusDto campMinusDto02 = (CampMinusDto) cartResultObj.get("campMinusDto02");
    CampMinusDto campMinusDto10 = (CampMinusDto) cartResultObj.get("campMinusDto10");
    CampMinusDto campMinusDto11 = (CampMinusDto) cartResultObj.get("campMinusDto11");

    UserCouponVo checkedCoupon00 = (UserCouponVo) cartResultObj.get("checkedCoupon00");
    UserCouponVo checkedCoupon02 = (UserCouponVo) cartResultObj.get("checkedCoupon02");
    UserCouponVo checkedCoupon10 = (UserCouponVo) cartResultObj.get("checkedCoupon10");
    UserCouponVo checkedCoupon11 = (UserCouponVo) cartResultObj.get("checkedCoupon11");

    // A type's coupon is picked only when that type's brand DTO is present. Otherwise campMinusDto
    // stays a new empty DTO and userCouponVo a new empty coupon, and nothing matches unless those
    // objects carry lists.
    if (goodsVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())
        && campMinusDto00 != null) {
      campMinusDto = campMinusDto00;
      userCouponVo = checkedCoupon00;
    }

    if (goodsVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())
        && campMinusDto02 != null) {
      campMinusDto = campMinusDto02;
      userCouponVo = checkedCoupon02;
    }

    if (goodsVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())
        && campMinusDto10 != null) {
      campMinusDto = campMinusDto10;
      userCouponVo = checkedCoupon10;
    }

    if (goodsVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())
        && campMinusDto11 != null) {
      campMinusDto = campMinusDto11;
      userCouponVo = checkedCoupon11;
    }

    if (campMinusDto != null) {
      List<Integer> goodsList = campMinusDto.getGoodsIds();
      if (goodsList != null) {
        for (Integer goodsId : goodsList) {
          // Comparing Integer with int unboxes, so ids compare by value. A match in either list
          // sets the same topic id, the order's activity_id.
          if (goodsId == Integer.parseInt(String.valueOf(goodsVo.getId()))) {
            orderGoodsVo.setStoreTopicId(
                Integer.parseInt(String.valueOf(orderInfo.getActivity_id())));
          }
        }
      }
    }

    if (userCouponVo != null) {
      List<Integer> goodsList = userCouponVo.getGoodsList();
      if (goodsList != null) {
        for (Integer goodsId : goodsList) {
          if (goodsId == Integer.parseInt(String.valueOf(goodsVo.getId()))) {
            orderGoodsVo.setStoreTopicId(
                Integer.parseInt(String.valueOf(orderInfo.getActivity_id())));
          }
        }
      }
    }

    orderGoodsVo.setGoodsRate(goodsVo.getGoodsRate());

    // 当前商品总金额
    BigDecimal number = new BigDecimal(goodsItem.getNumber());
    // The line total is retail price times quantity, e.g. 10 × 3 = 30.
    BigDecimal goodsTotal = goodsItem.getRetail_price().multiply(number);

    // 商品总金额比例
    BigDecimal rate = goodsTotal.divide(orderInfo.getGoods_price(), 2, BigDecimal.ROUND_HALF_UP);

    // 总运费
    BigDecimal freightPrice = BigDecimal.valueOf(orderInfo.getFreight_price().intValue());

    // 当前商品结算价=自身总金额+商品总金额比例*（总运费-优惠金额）
    BigDecimal settlePrice = Constant.ZERO;
    // With freight 10 and coupon 5 this gives 30 + 0.30 × (10 − 5) = 31.50. A coupon counts as
    // absent only when its text is exactly "0"; "0.00" takes this branch with a rateTotal equal to
    // the freight, the same result as freight alone.
    if (orderInfo.getFreight_price().intValue() != 0
        && !"0".equalsIgnoreCase(orderInfo.getCoupon_price() + "")) {

      // (总运费-优惠金额）
      BigDecimal rateTotal = freightPrice.subtract(orderInfo.getCoupon_price());
      // 当前商品结算价=自身总金额+商品总金额比例*（总运费-优惠金额）
      settlePrice = goodsTotal.add(rate.multiply(rateTotal));
    } else {

      // Freight only gives 30 + 0.30 × 10 = 33.00; coupon only gives 30 − 0.30 × 5 = 28.50.
      if (orderInfo.getFreight_price().intValue() != 0) {
        // 商品总金额比例*总运费
        BigDecimal freightRate = rate.multiply(freightPrice);
        // 当前商品结算价=自身总金额+商品总金额比例*总运费
        settlePrice = goodsTotal.add(freightRate);
      }

      if (!"0".equalsIgnoreCase(orderInfo.getCoupon_price() + "")) {
        // 商品总金额比例*优惠金额
        BigDecimal couponRate = rate.multiply(orderInfo.getCoupon_price());
        // 当前商品结算价=自身总金额 - 商品总金额比例*优惠金额
        settlePrice = goodsTotal.subtract(couponRate);
      }
    }

    // A zero result means neither freight nor coupon applied, so the plain line total is used. A
    // computed settle price of exactly zero is also replaced by the line total.
    if (settlePrice.compareTo(Constant.ZERO) == 0) {
      orderGoodsVo.setSettlePrice(goodsTotal);
    } else {
      orderGoodsVo.setSettlePrice(settlePrice);
    }
    orderGoodsVo.setSku(goodsVo.getSku());
    return orderGoodsVo;
  }

  /**
   * 组装支付成功模板消息
   *
   * @param orderInfo
   */
  @Transactional
  public void notifyPaySuccess(OrderVo orderInfo) {

    // 模板消息
    WxTemplate tem = new WxTemplate();

    // Returns without building anything unless a form id exists for the merchant order number.
    FormIdsEntity formIdsEntity =
        formIdsService.getFormIdsByMerchOrderSn(orderInfo.getMerchOrderSn());
    if (null == formIdsEntity
        || !com.ralrario.common.utils.StringUtils.isNotEmpty(formIdsEntity.getFormId())) {
      return;
    }

    // 普通订单
    if (orderInfo.getOrder_type().equals("1")) {
      // For order type "1", the template config with type id 1 must exist; otherwise the method
      // returns. Other order types leave the template empty.
      TemplateConfVo templateConfVo = this.apiTemplateConfMapper.queryByTypeId(1);
      if (null == templateConfVo) {
        return;
      }

      UserVo userVo = apiUserMapper.queryObject(orderInfo.getUser_id());
      // 订单支付成功模板
      tem.setTemplate_id(templateConfVo.getTemplateId()); // 模板ID
      tem.setTouser(userVo.getWeixin_openid()); // 用户openId
      // The page path carries the order id, and the data fields are filled in order: first is the
      // template description, keyword1 the merchant order number, keyword2 the goods names,
      // keyword3 the actual price and keyword4 the add time.
      tem.setPage("/pages/ucenter/orderDetail/orderDetail?id=" + orderInfo.getId()); // 跳转页面
      tem.setForm_id(formIdsEntity.getFormId()); // 表单id

      List<TemplateData> paras = new ArrayList<>();
      paras.add(new TemplateData("first", templateConfVo.getDesc(), "#000000"));
      paras.add(new TemplateData("keyword1", orderInfo.getMerchOrderSn(), "#000000"));
      Map orderGoodsParam = Maps.newHashMap();
      orderGoodsParam.put("order_id", orderInfo.getId());
      List<OrderGoodsVo> orderGoods = apiOrderGoodsMapper.queryList(orderGoodsParam);

      String body = "";
      if (null != orderGoods) {
        for (OrderGoodsVo goodsVo : orderGoods) {
          // Names are joined with "、" and the trailing one is cut, so "A、B、" becomes "A、B"; no
          // lines give an empty string.
          body = body + goodsVo.getGoods_name() + "、";
        }

        // 去掉最后一个"、"号
        if (body.length() > 0) {
          body = body.substring(0, (body.length() - 1));
        }
      }

      paras.add(new TemplateData("keyword2", body, "#000000"));
      // HALF_DOWN rounding: 12.345 shows as 12.34, while 12.346 shows as 12.35.
      paras.add(
          new TemplateData(
              "keyword3", orderInfo.getActual_price().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString(), "#000000"));
      paras.add(
          new TemplateData(
              "keyword4",
              DateUtils.format(orderInfo.getAdd_time(), "yyyy-MM-dd HH:mm:ss"),
              "#000000"));
      tem.setData(paras);
    }
  }

  /**
   * 确认收货
   *
   * @param orderId 订单ID
   */
  @Transactional
  public void confirmOrder(Long orderId) {
    // The order must exist. Status 301 and shipping status 2 go straight through the mapper, so
    // isScan stays as loaded, unlike with update.
    OrderVo orderVo = apiOrderMapper.queryObject(orderId);
    // 订单状态(已完成)
    orderVo.setOrder_status(301);
    // 发货状态(已收货)
    orderVo.setShipping_status(2);
    orderVo.setConfirm_time(new Date());
    orderVo.setModTime(new Date());
    apiOrderMapper.update(orderVo);
  }

  /**
   * 打印小票信息设置
   *
   * @param orderId
   * @return
   */
  public Ticket printMsg(Long orderId) {
    // Only business types 10 and 02 get a ticket; other types and unknown ids return null. The
    // store, process record and user rows must all exist, because their fields are read without
    // checks.
    OrderVo orderEntity = this.queryObject(orderId);
    if (orderEntity != null) {
      if (orderEntity
              .getOrderBizType()
              .equalsIgnoreCase(Dict.orderBizType.item_10.getItem())
          || orderEntity
              .getOrderBizType()
              .equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderEntity.getId());
        List<OrderGoodsVo> orderGoodsEntityList = apiOrderGoodsMapper.queryList(map);
        StoreVo storeEntity = apiStoreMapper.queryObject(orderEntity.getStore_id());
        OrderProcessRecordEntity orderProcessRecordEntity =
            orderProcessRecordMapper.queryObjectByOrderSn(orderEntity.getOrder_sn());
        UserVo userVo = apiUserMapper.queryObject(orderEntity.getUser_id());
        TicketHead head = new TicketHead();
        head.setTitle(OmsMerchPropertiesBuilder.instance().getMerchName() + storeEntity.getStoreName());
        head.setMemberId(userVo.getUsername().toString());
        head.setOrderId(orderEntity.getOrder_sn());
        head.setTradeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EEE").format(new Date()));

        Integer goodsTotal = 0;
        BigDecimal total = Constant.ZERO;
        List<Goods> goodsList = new ArrayList<>();
        // goodsTotal counts units, and total sums each line's price times quantity, rounded to 2
        // places: 9.99 × 2 and 5.00 × 1 give 3 units and 24.98.
        for (OrderGoodsVo orderGoods : orderGoodsEntityList) {
          goodsTotal = goodsTotal + orderGoods.getNumber();
          total =
              total
                  .add(
                      orderGoods
                          .getRetail_price()
                          .multiply(new BigDecimal(orderGoods.getNumber())))
                  .setScale(2, BigDecimal.ROUND_HALF_UP);
          Goods goods =
              new Goods(
                  orderGoods.getGoods_name(),
                  orderGoods.getRetail_price().toString(),
                  orderGoods.getNumber().toString(),
                  orderGoods
                      .getRetail_price()
                      .multiply(new BigDecimal(orderGoods.getNumber()))
                      .setScale(2, BigDecimal.ROUND_HALF_UP)
                      .toString());
          goodsList.add(goods);
        }
        CashInfo cashInfo = new CashInfo();
        cashInfo.setGoodsTotal(goodsTotal.toString());
        cashInfo.setTotal(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // Receipts show the paid actual price, while change and payment mode are fixed values.
        // Freight comes from the int field, so 12 prints as 12.00.
        cashInfo.setReceipts(orderEntity.getActual_price().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        cashInfo.setOddChange("0.00");
        cashInfo.setCoupon(orderEntity.getCoupon_price().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        cashInfo.setFreight(
            new BigDecimal(orderEntity.getFreight_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        cashInfo.setPaymentMode("微信支付");

        CusListing cusListing = new CusListing();
        cusListing.setOrderId(orderEntity.getOrder_sn());
        // Waybill and inventory numbers come from the order's process record, found by order_sn.
        cusListing.setWaybillId(orderProcessRecordEntity.getLogisticsNo());
        cusListing.setInvtNo(orderProcessRecordEntity.getInvtNo());
        cusListing.setConsignee(orderEntity.getConsignee());
        cusListing.setConsigneeTel(orderEntity.getMobile());
        cusListing.setOriginAddress(PrintTicketPropertiesBuilder.instance().getAddress());
        cusListing.setDeliveryAddress(storeEntity.getStoreAddress());
        Ticket ticket = TicketPrintUtil.print(head, goodsList, cashInfo, cusListing);

        return ticket;
      }
    }

    return null;
  }

  /**
   * 批量查找
   *
   * @param orderIdList
   * @return
   */
  public List<OrderVo> queryObjectByIdList(List<Long> orderIdList) {
    return apiOrderMapper.queryObjectByIdList(orderIdList);
  }

  /**
   * 查找订单信息
   *
   * @param merchOrderSn
   * @return
   */
  public List<OrderVo> queryObjectByMerchOrderSn(String merchOrderSn) {
    // Returns every order sharing the merchant number, which means all orders split from one
    // submit.
    return apiOrderMapper.queryObjectByMerchOrderSn(merchOrderSn);
  }

  /**
   * 查找订单数量
   *
   * @param merchOrderSn
   * @return
   */
  public int queryCountByMerchOrderSn(String merchOrderSn) {
    // This is the same count submit uses to decide whether the orders of one submit are marked for
    // merged payment.
    return apiOrderMapper.queryCountByMerchOrderSn(merchOrderSn);
  }

  /**
   * 查找订单数量
   *
   * @param payId
   * @return
   */
  public int queryCountByPayId(String payId) {
    return apiOrderMapper.queryCountByPayId(payId);
  }

  /**
   * 通过商户订单号和退款状态查询可退货订单
   *
   * @param merchOrderSn
   * @return
   */
  public List<OrderVo> queryOrderByMerchOrderSnAndRefundStatus(String merchOrderSn) {
    return apiOrderMapper.queryOrderByMerchOrderSnAndRefundStatus(merchOrderSn);
  }
}
