/*
 * Holds one paged result: two int counters and a list of nested EverydayLoreModelsEntity records,
 * each a flat set of fields with a getter and setter. Nothing here computes or checks values. The
 * counters are stored exactly as set, so totalPage is not derived from totalCount or from the list
 * size, and callers must fill every field through its setter.
 */
package com.brivaro.beans.response;

import java.util.List;

public class EveryDayTipRes {
    private int totalCount;
    private int totalPage;
    /**
     * Null until setEverydayLoreModels is called. The setter keeps the caller's list reference, so
     * later changes to that list show through getEverydayLoreModels.
     */
    private List<EverydayLoreModelsEntity> everydayLoreModels;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setEverydayLoreModels(List<EverydayLoreModelsEntity> everydayLoreModels) {
        this.everydayLoreModels = everydayLoreModels;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<EverydayLoreModelsEntity> getEverydayLoreModels() {
        return everydayLoreModels;
    }

    /**
     * Static nested, so it can be built without an EveryDayTipRes instance. The three Object
     * fields accept any value and carry no type, so a reader must cast or check before use.
     */
    public static class EverydayLoreModelsEntity {
        private int eelId;
        private Object eeaRid;
        private Object msgId;
        private Object adminAccount;
        private String loreTitle;
        private String loreContent;
        private String loreSrc;
        private String createTime;

        public void setEelId(int eelId) {
            this.eelId = eelId;
        }

        public void setEeaRid(Object eeaRid) {
            this.eeaRid = eeaRid;
        }

        public void setMsgId(Object msgId) {
            this.msgId = msgId;
        }

        public void setAdminAccount(Object adminAccount) {
            this.adminAccount = adminAccount;
        }

        public void setLoreTitle(String loreTitle) {
            this.loreTitle = loreTitle;
        }

        public void setLoreContent(String loreContent) {
            this.loreContent = loreContent;
        }

        public void setLoreSrc(String loreSrc) {
            this.loreSrc = loreSrc;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEelId() {
            return eelId;
        }

        public Object getEeaRid() {
            return eeaRid;
        }

        public Object getMsgId() {
            return msgId;
        }

        public Object getAdminAccount() {
            return adminAccount;
        }

        public String getLoreTitle() {
            return loreTitle;
        }

        public String getLoreContent() {
            return loreContent;
        }

        public String getLoreSrc() {
            return loreSrc;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
