package com.garradex.bean;

/**
 * 登录接口的返回
 */
public class UserLoginBean {

	/**
	 * Text here, unlike the int Success of Result.
	 */
	public String Success;

	public Person CallInfo;

	public static class Person {
		public String id;
		//用户类型，供应商为3
		public String type;
		public String enterpriseId;
		public String supplierId;
		public String channelId;
		public String channelName;
		public String roleName;
		public String service_hotline;
		//启动图片地址
		public String StartPage;

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getEnterpriseId() {
			return enterpriseId;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getRoleName() {
			return roleName;
		}

		public String getStartPage() {
			return StartPage;
		}
	}
}
