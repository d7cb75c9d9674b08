-- Schema of the mini-program API, loaded at every start (spring.sql.init); IF NOT EXISTS keeps existing data.

CREATE TABLE IF NOT EXISTS mall_user (
  id BIGINT NOT NULL AUTO_INCREMENT,
  username VARCHAR(255) DEFAULT NULL,
  password VARCHAR(255) DEFAULT NULL,
  mobile VARCHAR(255) DEFAULT NULL,
  id_no VARCHAR(255) DEFAULT NULL,
  weixin_openid VARCHAR(255) DEFAULT NULL,
  last_face_time VARCHAR(255) DEFAULT NULL,
  register_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_ad (
  id BIGINT NOT NULL AUTO_INCREMENT,
  ad_position_id INT DEFAULT NULL,
  name VARCHAR(255) DEFAULT NULL,
  link VARCHAR(255) DEFAULT NULL,
  image_url VARCHAR(255) DEFAULT NULL,
  store_id BIGINT DEFAULT NULL COMMENT '门店id（NULL：所有门店）',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_channel (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) DEFAULT NULL,
  url VARCHAR(255) DEFAULT NULL,
  icon_url VARCHAR(255) DEFAULT NULL,
  sort_order INT DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_category (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_store (
  id BIGINT NOT NULL AUTO_INCREMENT,
  store_name VARCHAR(255) DEFAULT NULL,
  store_address VARCHAR(255) DEFAULT NULL,
  third_party_merch_code VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_merch (
  id INT NOT NULL AUTO_INCREMENT,
  merch_sn VARCHAR(255) DEFAULT NULL,
  merch_name VARCHAR(255) DEFAULT NULL,
  merch_short_name VARCHAR(255) DEFAULT NULL,
  merch_img VARCHAR(255) DEFAULT NULL,
  sort_order INT DEFAULT NULL,
  remark VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_merch_sn (merch_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_third_merchant_biz (
  id BIGINT NOT NULL AUTO_INCREMENT,
  third_party_merch_code VARCHAR(255) DEFAULT NULL,
  third_party_merch_name VARCHAR(255) DEFAULT NULL,
  is_stock_share VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_third_merch_express (
  id BIGINT NOT NULL AUTO_INCREMENT,
  third_party_merch_code VARCHAR(255) DEFAULT NULL,
  express_code VARCHAR(255) DEFAULT NULL,
  express_name VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_third_party_merch_code (third_party_merch_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_goods (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) DEFAULT NULL,
  goods_sn VARCHAR(255) DEFAULT NULL,
  sku VARCHAR(255) DEFAULT NULL,
  goods_brief VARCHAR(255) DEFAULT NULL,
  goods_number INT DEFAULT NULL,
  is_delete INT DEFAULT NULL,
  is_on_sale INT DEFAULT NULL,
  list_pic_url VARCHAR(255) DEFAULT NULL,
  goods_rate DECIMAL(12,2) DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  is_goods_share_stock VARCHAR(255) DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  third_party_merch_code VARCHAR(255) DEFAULT NULL,
  freight_id BIGINT DEFAULT NULL COMMENT '运费模板id（mall_freight）',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_product (
  id BIGINT NOT NULL AUTO_INCREMENT,
  goods_id BIGINT DEFAULT NULL,
  goods_sn VARCHAR(255) DEFAULT NULL,
  goods_specification_ids VARCHAR(255) DEFAULT NULL,
  goods_specification_name_value VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_mall_product_goods_id (goods_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_goods_crash (
  id BIGINT NOT NULL AUTO_INCREMENT,
  goods_id BIGINT DEFAULT NULL,
  goods_crash_id BIGINT DEFAULT NULL,
  product_crash_id BIGINT DEFAULT NULL,
  retail_crash_price DECIMAL(12,2) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_mall_goods_crash_goods_id (goods_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_freight (
  id BIGINT NOT NULL AUTO_INCREMENT,
  default_freight DECIMAL(12,2) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_cart (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id BIGINT DEFAULT NULL,
  store_id BIGINT DEFAULT NULL,
  goods_id BIGINT DEFAULT NULL,
  product_id BIGINT DEFAULT NULL,
  goods_sn VARCHAR(255) DEFAULT NULL,
  goods_name VARCHAR(255) DEFAULT NULL,
  sku VARCHAR(255) DEFAULT NULL,
  market_price DECIMAL(12,2) DEFAULT NULL,
  retail_price DECIMAL(12,2) DEFAULT NULL,
  number INT DEFAULT NULL,
  goods_specification_name_value VARCHAR(255) DEFAULT NULL,
  goods_specification_ids VARCHAR(255) DEFAULT NULL,
  checked INT DEFAULT NULL,
  list_pic_url VARCHAR(255) DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  is_camp VARCHAR(255) DEFAULT NULL,
  is_discount VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_mall_cart_user_store (user_id, store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_order (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_sn VARCHAR(255) DEFAULT NULL,
  merch_order_sn VARCHAR(255) DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  user_id BIGINT DEFAULT NULL,
  store_id BIGINT DEFAULT NULL,
  order_status INT DEFAULT NULL,
  shipping_status INT DEFAULT NULL,
  pay_status INT DEFAULT NULL,
  order_type VARCHAR(255) DEFAULT NULL,
  order_biz_type VARCHAR(255) DEFAULT NULL,
  consignee VARCHAR(255) DEFAULT NULL,
  mobile VARCHAR(255) DEFAULT NULL,
  country VARCHAR(255) DEFAULT NULL,
  province VARCHAR(255) DEFAULT NULL,
  city VARCHAR(255) DEFAULT NULL,
  district VARCHAR(255) DEFAULT NULL,
  address VARCHAR(255) DEFAULT NULL,
  address_id BIGINT DEFAULT NULL,
  postscript VARCHAR(255) DEFAULT NULL,
  shipping_id BIGINT DEFAULT NULL,
  shipping_fee DECIMAL(12,2) DEFAULT NULL,
  pay_id VARCHAR(255) DEFAULT NULL,
  pay_name VARCHAR(255) DEFAULT NULL,
  pay_mobile VARCHAR(255) DEFAULT NULL,
  pay_flag VARCHAR(255) DEFAULT NULL,
  pay_transaction_id VARCHAR(255) DEFAULT NULL,
  pay_time DATETIME DEFAULT NULL,
  integral INT DEFAULT NULL,
  integral_money DECIMAL(12,2) DEFAULT NULL,
  actual_price DECIMAL(12,2) DEFAULT NULL,
  order_price DECIMAL(12,2) DEFAULT NULL,
  goods_price DECIMAL(12,2) DEFAULT NULL,
  freight_price INT DEFAULT NULL,
  coupon_id INT DEFAULT NULL,
  coupon_name VARCHAR(255) DEFAULT NULL,
  coupon_price DECIMAL(12,2) DEFAULT NULL,
  activity_id BIGINT DEFAULT NULL,
  camp_minus_id INT DEFAULT NULL,
  camp_name VARCHAR(255) DEFAULT NULL,
  full_cut_price DECIMAL(12,2) DEFAULT NULL,
  add_time DATETIME DEFAULT NULL,
  confirm_time DATETIME DEFAULT NULL,
  delivery_date DATETIME DEFAULT NULL,
  delivery_remark VARCHAR(255) DEFAULT NULL,
  is_merge_pay VARCHAR(255) DEFAULT NULL,
  is_onffline_order VARCHAR(255) DEFAULT NULL,
  is_scan VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_mall_order_user_id (user_id),
  KEY idx_mall_order_merch_order_sn (merch_order_sn),
  KEY idx_mall_order_order_sn (order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_order_goods (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_id BIGINT DEFAULT NULL,
  goods_id BIGINT DEFAULT NULL,
  goods_name VARCHAR(255) DEFAULT NULL,
  goods_sn VARCHAR(255) DEFAULT NULL,
  product_id BIGINT DEFAULT NULL,
  sku VARCHAR(255) DEFAULT NULL,
  number INT DEFAULT NULL,
  market_price DECIMAL(12,2) DEFAULT NULL,
  retail_price DECIMAL(12,2) DEFAULT NULL,
  goods_specification_name_value VARCHAR(255) DEFAULT NULL,
  goods_specification_ids VARCHAR(255) DEFAULT NULL,
  list_pic_url VARCHAR(255) DEFAULT NULL,
  order_biz_type VARCHAR(255) DEFAULT NULL,
  goods_rate DECIMAL(12,2) DEFAULT NULL,
  settle_price DECIMAL(12,2) DEFAULT NULL,
  store_topic_id INT DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_order_id (order_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_order_process_record (
  id INT NOT NULL AUTO_INCREMENT,
  order_sn VARCHAR(255) DEFAULT NULL,
  user_id INT DEFAULT NULL,
  add_order_start_time DATETIME DEFAULT NULL,
  add_order_succ_time DATETIME DEFAULT NULL,
  is_add_order_send VARCHAR(255) DEFAULT NULL,
  pay_start_time DATETIME DEFAULT NULL,
  pay_succ_time DATETIME DEFAULT NULL,
  is_payment_send VARCHAR(255) DEFAULT NULL,
  ele_order_start_time DATETIME DEFAULT NULL,
  ele_order_succ_time DATETIME DEFAULT NULL,
  is_ele_order_send VARCHAR(255) DEFAULT NULL,
  waybill_start_time DATETIME DEFAULT NULL,
  waybill_succ_time DATETIME DEFAULT NULL,
  customs_start_time DATETIME DEFAULT NULL,
  customs_succ_time DATETIME DEFAULT NULL,
  is_customs_send VARCHAR(255) DEFAULT NULL,
  shipment_start_time DATETIME DEFAULT NULL,
  shipment_succ_time DATETIME DEFAULT NULL,
  process_content VARCHAR(255) DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  order_biz_type VARCHAR(255) DEFAULT NULL,
  invt_no VARCHAR(255) DEFAULT NULL,
  logistics_no VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_order_sn (order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_order_exception_record (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id INT DEFAULT NULL,
  order_sn VARCHAR(255) DEFAULT NULL,
  exception_status VARCHAR(255) DEFAULT NULL,
  exception_content VARCHAR(1000) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_order_refund (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_id BIGINT DEFAULT NULL,
  out_refund_no VARCHAR(255) DEFAULT NULL,
  refund_id VARCHAR(255) DEFAULT NULL,
  refund_money DECIMAL(12,2) DEFAULT NULL,
  refund_status INT DEFAULT NULL,
  wechat_refund_status_des VARCHAR(255) DEFAULT NULL,
  refund_recv_accout VARCHAR(255) DEFAULT NULL,
  refund_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_payer_child_order_real (
  id INT NOT NULL AUTO_INCREMENT,
  order_sn VARCHAR(255) DEFAULT NULL,
  user_id INT DEFAULT NULL,
  merch_order_sn VARCHAR(255) DEFAULT NULL,
  pay_no VARCHAR(255) DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  pay_price DECIMAL(12,2) DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_mng_change (
  id INT NOT NULL AUTO_INCREMENT,
  change_num INT DEFAULT NULL,
  original_num INT DEFAULT NULL,
  valid_num INT DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  third_party_merch_code VARCHAR(255) DEFAULT NULL,
  goods_id INT DEFAULT NULL,
  is_valid INT DEFAULT NULL,
  change_type VARCHAR(255) DEFAULT NULL,
  change_reason VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_store_mng_change (
  id BIGINT NOT NULL AUTO_INCREMENT,
  store_id INT DEFAULT NULL,
  goods_id INT DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  store_change_num INT DEFAULT NULL,
  store_original_num INT DEFAULT NULL,
  store_valid_num INT DEFAULT NULL,
  is_valid INT DEFAULT NULL,
  change_type VARCHAR(255) DEFAULT NULL,
  change_reason VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_face_liveness_return_data (
  id INT NOT NULL AUTO_INCREMENT,
  merch_order_sn VARCHAR(255) DEFAULT NULL,
  order_sn VARCHAR(255) DEFAULT NULL,
  is_temp_noti VARCHAR(255) DEFAULT NULL,
  is_face_check VARCHAR(255) DEFAULT NULL,
  user_id INT DEFAULT NULL,
  temp_noti_msg VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_order_sn (order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_user_coupon (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id BIGINT DEFAULT NULL,
  order_id BIGINT DEFAULT NULL,
  store_topic_id BIGINT DEFAULT NULL,
  coupon_name VARCHAR(255) DEFAULT NULL,
  coupon_url VARCHAR(255) DEFAULT NULL,
  tick_disc_type VARCHAR(255) DEFAULT NULL,
  type_money DECIMAL(12,2) DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  source_key VARCHAR(255) DEFAULT NULL,
  show_state INT DEFAULT NULL,
  is_used VARCHAR(255) DEFAULT NULL,
  enabled VARCHAR(255) DEFAULT NULL,
  select_ticket TINYINT(1) DEFAULT NULL,
  add_time DATETIME DEFAULT NULL,
  valid_time DATETIME DEFAULT NULL,
  end_time DATETIME DEFAULT NULL,
  used_time DATETIME DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  coupon_number VARCHAR(64) DEFAULT NULL COMMENT '兑换码（兑换券；未兑换时 user_id 为空或0）',
  PRIMARY KEY (id),
  KEY idx_mall_user_coupon_user_id (user_id),
  KEY idx_mall_user_coupon_store_topic_id (store_topic_id),
  KEY idx_mall_user_coupon_order_id (order_id),
  KEY idx_mall_user_coupon_coupon_number (coupon_number)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_user_camp_minus (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id INT DEFAULT NULL,
  order_id INT DEFAULT NULL,
  store_topic_id INT DEFAULT NULL,
  is_used VARCHAR(255) DEFAULT NULL,
  used_time DATETIME DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_mall_user_camp_minus_order_id (order_id),
  KEY idx_mall_user_camp_minus_store_topic_id (store_topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_topic (
  id INT NOT NULL AUTO_INCREMENT,
  title VARCHAR(255) DEFAULT NULL,
  content VARCHAR(255) DEFAULT NULL,
  item_pic_url VARCHAR(255) DEFAULT NULL,
  subtitle VARCHAR(255) DEFAULT NULL,
  prom_type_id INT DEFAULT NULL,
  topic_price DECIMAL(12,2) DEFAULT NULL,
  store_id INT DEFAULT NULL,
  third_merch_sn INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_topic_stat (
  store_topic_stat_id INT NOT NULL AUTO_INCREMENT,
  store_topic_id INT DEFAULT NULL,
  store_id INT DEFAULT NULL,
  browse_num INT DEFAULT NULL,
  visit_num INT DEFAULT NULL,
  receive_num INT DEFAULT NULL,
  rela_browse_num INT DEFAULT NULL,
  rela_visitor_num INT DEFAULT NULL,
  visit_page_deep INT DEFAULT NULL,
  trans_visitor_num INT DEFAULT NULL,
  submit_order_num INT DEFAULT NULL,
  submit_num INT DEFAULT NULL,
  pay_order_num INT DEFAULT NULL,
  rela_pay_order_num INT DEFAULT NULL,
  payer_num INT DEFAULT NULL,
  rela_payer_num INT DEFAULT NULL,
  pay_case_num INT DEFAULT NULL,
  rela_pay_case_num INT DEFAULT NULL,
  receiv_money DECIMAL(12,2) DEFAULT NULL,
  rela_receiv_money DECIMAL(12,2) DEFAULT NULL,
  act_money DECIMAL(12,2) DEFAULT NULL,
  rela_act_money DECIMAL(12,2) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (store_topic_stat_id),
  KEY idx_mk_store_topic_stat_store_topic_id (store_topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_topic_visitors (
  topic_visitors_id INT NOT NULL AUTO_INCREMENT,
  store_topic_id INT DEFAULT NULL,
  user_id INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (topic_visitors_id),
  KEY idx_mk_store_topic_visitors_store_topic_id (store_topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_ticket_discount (
  tick_disc_id INT NOT NULL AUTO_INCREMENT,
  tick_disc_type VARCHAR(255) DEFAULT NULL,
  tick_disc_sub_title VARCHAR(255) DEFAULT NULL,
  merch_sn VARCHAR(255) DEFAULT NULL,
  third_merch_sn INT DEFAULT NULL,
  store_id INT DEFAULT NULL,
  store_topic_id INT DEFAULT NULL,
  name VARCHAR(255) DEFAULT NULL,
  voucher_money DECIMAL(12,2) DEFAULT NULL,
  voucher_cond DECIMAL(12,2) DEFAULT NULL,
  disc_ratio DECIMAL(12,2) DEFAULT NULL,
  disc_cond DECIMAL(12,2) DEFAULT NULL,
  exch_cond DECIMAL(12,2) DEFAULT NULL,
  effect_time_type VARCHAR(255) DEFAULT NULL,
  fix_beg_time DATETIME DEFAULT NULL,
  fix_end_time DATETIME DEFAULT NULL,
  postpone_num VARCHAR(255) DEFAULT NULL,
  valid_day_num VARCHAR(255) DEFAULT NULL,
  ticket_num INT DEFAULT NULL,
  apply_type VARCHAR(255) DEFAULT NULL,
  get_enter VARCHAR(255) DEFAULT NULL,
  can_share_get VARCHAR(255) DEFAULT NULL,
  limit_num INT DEFAULT NULL,
  adv_img_url VARCHAR(255) DEFAULT NULL,
  store_logo_url VARCHAR(255) DEFAULT NULL,
  store_name VARCHAR(255) DEFAULT NULL,
  ticket_color VARCHAR(255) DEFAULT NULL,
  opt_decl VARCHAR(255) DEFAULT NULL,
  disc_decl VARCHAR(255) DEFAULT NULL,
  use_noti VARCHAR(255) DEFAULT NULL,
  svr_tel VARCHAR(255) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  send_type INT DEFAULT NULL,
  disc_sell_count INT DEFAULT NULL,
  disc_sell_doller DECIMAL(12,2) DEFAULT NULL,
  is_past VARCHAR(255) DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (tick_disc_id),
  KEY idx_mk_store_ticket_discount_store_id (store_id),
  UNIQUE KEY uk_mk_store_ticket_discount_store_topic_id (store_topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_ticket_discount_goods (
  disc_good_id INT NOT NULL AUTO_INCREMENT,
  tick_disc_id INT DEFAULT NULL,
  apply_type VARCHAR(255) DEFAULT NULL,
  store_rela_id INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (disc_good_id),
  KEY idx_mk_store_ticket_discount_goods_tick_disc_id (tick_disc_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_camp_minus (
  camp_minus_id INT NOT NULL AUTO_INCREMENT,
  camp_name VARCHAR(255) DEFAULT NULL,
  third_merch_sn INT DEFAULT NULL,
  store_id INT DEFAULT NULL,
  store_topic_id INT DEFAULT NULL,
  camp_beg_time DATETIME DEFAULT NULL,
  camp_end_time DATETIME DEFAULT NULL,
  camp_minus_type VARCHAR(255) DEFAULT NULL,
  minus_mode VARCHAR(255) DEFAULT NULL,
  apply_type VARCHAR(255) DEFAULT NULL,
  adv_img_url VARCHAR(255) DEFAULT NULL,
  adv_desc VARCHAR(255) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  is_past VARCHAR(255) DEFAULT NULL,
  is_store_show VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  goods_biz_type VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (camp_minus_id),
  KEY idx_mk_store_camp_minus_store_id (store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_camp_minus_goods (
  minus_good_id INT NOT NULL AUTO_INCREMENT,
  camp_minus_id INT DEFAULT NULL,
  apply_type VARCHAR(255) DEFAULT NULL,
  store_rela_id INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (minus_good_id),
  KEY idx_mk_store_camp_minus_goods_camp_minus_id (camp_minus_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_camp_minus_level (
  camp_minus_level_id INT NOT NULL AUTO_INCREMENT,
  camp_minus_type VARCHAR(255) DEFAULT NULL,
  camp_minus_id INT DEFAULT NULL,
  minus_mode VARCHAR(255) DEFAULT NULL,
  yuan_minus_cond DECIMAL(12,2) DEFAULT NULL,
  yuan_minus_pref DECIMAL(12,2) DEFAULT NULL,
  piece_minus_conf INT DEFAULT NULL,
  piece_minus_pref DECIMAL(12,2) DEFAULT NULL,
  piece_minus_each_disc DECIMAL(12,2) DEFAULT NULL,
  yuan_disc_cond DECIMAL(12,2) DEFAULT NULL,
  yuan_disc_pref DECIMAL(12,2) DEFAULT NULL,
  piece_disc_conf INT DEFAULT NULL,
  piece_disc_pref DECIMAL(12,2) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (camp_minus_level_id),
  KEY idx_mk_store_camp_minus_level_camp_minus_id (camp_minus_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_prom (
  prom_id INT NOT NULL AUTO_INCREMENT,
  prom_name VARCHAR(255) DEFAULT NULL,
  third_merch_sn INT DEFAULT NULL,
  store_id INT DEFAULT NULL,
  prom_beg_time DATETIME DEFAULT NULL,
  prom_end_time DATETIME DEFAULT NULL,
  prom_type VARCHAR(255) DEFAULT NULL,
  prom_type_id INT DEFAULT NULL,
  store_topic_id INT DEFAULT NULL,
  goods_id INT DEFAULT NULL,
  prom_url VARCHAR(255) DEFAULT NULL,
  prom_chnl_id INT DEFAULT NULL,
  is_put VARCHAR(255) DEFAULT NULL,
  is_finished VARCHAR(255) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  prom_info VARCHAR(255) DEFAULT NULL,
  prom_pic_url VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (prom_id),
  KEY idx_goods_store (goods_id, store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_prom_stat (
  prom_stat_id INT NOT NULL AUTO_INCREMENT,
  prom_id INT DEFAULT NULL,
  store_id INT DEFAULT NULL,
  browse_num INT DEFAULT NULL,
  visit_num INT DEFAULT NULL,
  rela_browse_num INT DEFAULT NULL,
  rela_visitor_num INT DEFAULT NULL,
  ave_stop_time INT DEFAULT NULL,
  ave_visitor_num INT DEFAULT NULL,
  visit_page_deep INT DEFAULT NULL,
  trans_visitor_num INT DEFAULT NULL,
  trans_num INT DEFAULT NULL,
  pay_order_num INT DEFAULT NULL,
  rela_pay_order_num INT DEFAULT NULL,
  payer_num INT DEFAULT NULL,
  rela_payer_num INT DEFAULT NULL,
  pay_case_num INT DEFAULT NULL,
  rela_pay_case_num INT DEFAULT NULL,
  receiv_money DECIMAL(12,2) DEFAULT NULL,
  rela_receiv_money DECIMAL(12,2) DEFAULT NULL,
  act_money DECIMAL(12,2) DEFAULT NULL,
  rela_act_money DECIMAL(12,2) DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  referrer INT DEFAULT NULL,
  submit_order_num INT DEFAULT NULL,
  submit_num INT DEFAULT NULL,
  PRIMARY KEY (prom_stat_id),
  KEY idx_prom_id (prom_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_prom_visitors (
  prom_visitors_id INT NOT NULL AUTO_INCREMENT,
  prom_id INT DEFAULT NULL,
  user_id INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (prom_visitors_id),
  KEY idx_prom_user (prom_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mk_store_prom_order_real (
  prom_order_real_id INT NOT NULL AUTO_INCREMENT,
  prom_id INT DEFAULT NULL,
  cart_id INT DEFAULT NULL,
  order_id INT DEFAULT NULL,
  order_goods_id INT DEFAULT NULL,
  user_id INT DEFAULT NULL,
  is_valid VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  is_prom_stat_scan VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (prom_order_real_id),
  KEY idx_cart_id (cart_id),
  KEY idx_prom_id (prom_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_cus_pay_data_open (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merch_order_sn VARCHAR(255) DEFAULT NULL,
  order_no VARCHAR(255) DEFAULT NULL,
  inital_request TEXT DEFAULT NULL,
  inital_response TEXT DEFAULT NULL,
  pay_transaction_id VARCHAR(255) DEFAULT NULL,
  total_amount DECIMAL(12,2) DEFAULT NULL,
  currency VARCHAR(255) DEFAULT NULL,
  ver_dept VARCHAR(255) DEFAULT NULL,
  pay_type VARCHAR(255) DEFAULT NULL,
  trading_time VARCHAR(255) DEFAULT NULL,
  note VARCHAR(255) DEFAULT NULL,
  creater_sn VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  moder_sn VARCHAR(255) DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  tstm DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_cus_req_record (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_no VARCHAR(255) DEFAULT NULL,
  session_id VARCHAR(255) DEFAULT NULL,
  service_time VARCHAR(255) DEFAULT NULL,
  status VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  mod_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_sms_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id BIGINT DEFAULT NULL,
  sms_code VARCHAR(255) DEFAULT NULL,
  send_status INT DEFAULT NULL,
  mobile VARCHAR(20) DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_sys_sms_log_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_template_conf (
  id BIGINT NOT NULL AUTO_INCREMENT,
  type_id INT DEFAULT NULL,
  template_id VARCHAR(255) DEFAULT NULL,
  `desc` VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_form_ids (
  id BIGINT NOT NULL AUTO_INCREMENT,
  user_id BIGINT DEFAULT NULL,
  form_id VARCHAR(255) DEFAULT NULL,
  type INT DEFAULT NULL,
  merch_order_sn VARCHAR(255) DEFAULT NULL,
  valid_num INT DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_pingan_pay_order (
  id BIGINT NOT NULL AUTO_INCREMENT,
  out_no VARCHAR(255) DEFAULT NULL,
  trade_no VARCHAR(255) DEFAULT NULL,
  prepay_id VARCHAR(255) DEFAULT NULL,
  time_stamp VARCHAR(255) DEFAULT NULL,
  noncestr VARCHAR(255) DEFAULT NULL,
  signtype VARCHAR(255) DEFAULT NULL,
  paysign VARCHAR(255) DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_pingan_response (
  id BIGINT NOT NULL AUTO_INCREMENT,
  out_no VARCHAR(255) DEFAULT NULL,
  req_interface VARCHAR(255) DEFAULT NULL,
  errcode VARCHAR(255) DEFAULT NULL,
  msg VARCHAR(255) DEFAULT NULL,
  data TEXT DEFAULT NULL,
  datajson TEXT DEFAULT NULL,
  sign VARCHAR(255) DEFAULT NULL,
  timestamp DATETIME DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_config (
  id BIGINT NOT NULL AUTO_INCREMENT,
  param_key VARCHAR(64) NOT NULL,
  param_value VARCHAR(255) DEFAULT NULL,
  status INT DEFAULT 1,
  remark VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_sys_config_key (param_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mall_product_store_rela (
  id BIGINT NOT NULL AUTO_INCREMENT,
  store_id BIGINT DEFAULT NULL,
  goods_id BIGINT DEFAULT NULL,
  product_id BIGINT DEFAULT NULL,
  category_id INT DEFAULT NULL,
  retail_price DECIMAL(12,2) DEFAULT NULL,
  market_price DECIMAL(12,2) DEFAULT NULL,
  stock_num INT DEFAULT NULL,
  sell_volume INT DEFAULT NULL,
  PRIMARY KEY (id),
  KEY idx_psr_store_goods (store_id, goods_id),
  UNIQUE KEY uk_psr_product_store (product_id, store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 用户Token：AuthorizationInterceptor 按 token 查登录用户
CREATE TABLE IF NOT EXISTS mall_user_token (
  user_id BIGINT NOT NULL COMMENT '用户ID',
  token VARCHAR(64) NOT NULL COMMENT 'token',
  expire_time DATETIME DEFAULT NULL COMMENT '过期时间',
  update_time DATETIME DEFAULT NULL COMMENT '更新时间',
  KEY idx_mall_user_token_user_id (user_id),
  UNIQUE KEY uk_mall_user_token_token (token)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户Token';
