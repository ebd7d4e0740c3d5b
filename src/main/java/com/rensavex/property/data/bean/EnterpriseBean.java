/*
 * Holds one enterprise record as public mutable fields and can be serialized with standard Java
 * serialization. Many fields are typed Object, so they keep whatever value is assigned without
 * conversion.
 */
package com.rensavex.property.data.bean;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {
  public String key;
  public String enterpriseName;
  public String enterpriseShortName;
  /**
   * Typed Object, like many fields below, so a reader must check the runtime type before casting.
   */
  public Object enterpriseFullName;
  public String structureCode;
  public String enterpriseLogo;
  public Object enterpriseLogoUrl;
  public Object enterpriseMobile;
  public String enterpriseManager;
  public String enterpriseManagerPhone;
  public int enterpriseType;
  public String belongGroup;
  public int status;
  public int id;
  public Object miniProgram;
  public Object businessScope;
  public Object registeredAddress;
  public Object registerNo;
  public Object authLetter;
  public Object managerIdCard;
  public Object managerCardType;
  public Object enterpriseSignet;
  public Object haveDobusiness;
  public Object haveBoardOfDirectors;
  public Object haveBoardOfSupervisors;
  public Object businessTerm;
  public Object setUpDate;
  public Object enterpriseEmail;
  public Object phoneIfVerify;
  public Object mailIfVerify;
  public Object createdUserName;
  public Object reviewsRemark;
  public Object reviewsUser;
  public Object reviewsTime;
  public Object createUser;
  public Object updateUser;
  public long createTime;
  public Object updateTime;
  public Object enterpriseAddrDetail;
  public Object managerIdCardFront;
  public Object managerIdCardBack;

  /**
   * The text form is just the enterprise name, so it returns null when enterpriseName was never
   * set.
   */
  @Override
  public String toString() {
    return enterpriseName;
  }
}
