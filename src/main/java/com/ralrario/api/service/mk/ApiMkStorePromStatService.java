/*
 * Keeps the per-promotion statistics row in step with submitted orders. updateMkStorePromStat
 * checks whether a cart line belongs to a promotion and only then calls updateStorePromStat. That
 * method first writes the order, order-goods and user ids onto the matching order-relation row,
 * then recomputes the submitter and submitted-order counts through the relation service and writes
 * them to the stat row. The remaining methods delegate to the stat mapper.
 */
package com.ralrario.api.service.mk;

import com.ralrario.api.dao.mk.ApiMkStorePromStatMapper;
import com.ralrario.api.entity.OrderGoodsVo;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.mk.MkStorePromOrderRealVo;
import com.ralrario.api.entity.mk.MkStorePromStatVo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStorePromStatService {


    @Autowired
    private ApiMkStorePromStatMapper mkStorePromStatMapper;
    @Autowired
    private ApiMkStorePromOrderRealService apiMkStorePromOrderRealService;

    public MkStorePromStatVo queryObject(Integer promStatId){
        return mkStorePromStatMapper.queryObject(promStatId);
    }

    public MkStorePromStatVo queryObjectByPromId(Integer promId){
        return mkStorePromStatMapper.queryObjectByPromId(promId);
    }

    public List<MkStorePromStatVo> queryList(Map<String, Object> map){
        return mkStorePromStatMapper.queryList(map);
    }

    public int queryTotal(Map<String, Object> map){
        return mkStorePromStatMapper.queryTotal(map);
    }

    public int save(MkStorePromStatVo mkStorePromStat){
        return mkStorePromStatMapper.save(mkStorePromStat);
    }

    public int update(MkStorePromStatVo mkStorePromStat){
        return mkStorePromStatMapper.update(mkStorePromStat);
    }

    public int delete(Integer promStatId){
        return mkStorePromStatMapper.delete(promStatId);
    }

    public int deleteBatch(Integer[] promStatIds){
        return mkStorePromStatMapper.deleteBatch(promStatIds);
    }

    public void updateMkStorePromStat(OrderGoodsVo orderGoodsVo, OrderVo orderInfo, UserVo loginUser, Integer cartId) {
             //根据cartId判断当前商品是否为活动商品
        Integer goodsId =Integer.parseInt(String.valueOf(orderGoodsVo.getGoods_id()));
            MkStorePromStatVo statVo = mkStorePromStatMapper.queryStatDataByCartIdAndGoodsId(cartId,goodsId);
            // A null stat row means the cart line has no promotion data, so neither the relation
            // row nor the stat row is touched.
            if(statVo!=null){
                updateStorePromStat( orderGoodsVo, orderInfo, loginUser,statVo);
            }
    }



    /**
     * Relies on statVo carrying promOrderRealId, promId and promStatId; the relation row is
     * updated before counting so that the recomputed figures include this order.
     */
    public void updateStorePromStat(OrderGoodsVo orderGoodsVo, OrderVo orderInfo, UserVo loginUser, MkStorePromStatVo statVo) {
        //1、更新mk_store_prom_order_real数据表
        MkStorePromOrderRealVo orderRealVo = new MkStorePromOrderRealVo();
        orderRealVo.setOrderId(Integer.parseInt(String.valueOf(orderInfo.getId())));//订单编号
        orderRealVo.setOrderGoodsId(Integer.parseInt(String.valueOf(orderGoodsVo.getId())));//订单商品id
        orderRealVo.setModTime(new Date());//修改时间
        orderRealVo.setPromOrderRealId(statVo.getPromOrderRealId());//mk_store_prom_order_real表id
        orderRealVo.setUserId(Integer.parseInt(String.valueOf(loginUser.getId())));
        apiMkStorePromOrderRealService.update(orderRealVo);

        //2、更新统计表中数据    提交订单用户数 submit_num  提交订单件数 submit_order_num
        MkStorePromStatVo mkStorePromStatVo = new MkStorePromStatVo();
        Integer submitNum = apiMkStorePromOrderRealService.querySubmitNumByPromId(statVo.getPromId());
        Integer submitOrdNum = apiMkStorePromOrderRealService.querySubmitOrderNumByPromId(statVo.getPromId());
        // A null submitter count is replaced by 0, but the order count is written as returned, so
        // it can still be null.
        mkStorePromStatVo.setSubmitNum(submitNum == null ? 0 : submitNum);
        mkStorePromStatVo.setSubmitOrderNum(submitOrdNum);
        mkStorePromStatVo.setPromStatId(statVo.getPromStatId());
        mkStorePromStatMapper.update(mkStorePromStatVo);
    }
}
