/*
 * Wraps the cash API on the secondary service: bank branch search, cash info, bank card binding,
 * withdrawal and withdrawal records. Every method starts from getParams(), adds its own fields and
 * returns the service Observable with no scheduler applied. Binding and withdrawal both send an
 * SMS id and code along with the card data.
 */
package com.talteren.network.repository.content

import com.talteren.network.EvNetworkApi
import com.talteren.network.api.feature.CashApi
import com.talteren.network.bean.BankBranchListEntity
import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.MyCashInfoEntity
import com.talteren.network.bean.PayRecordDetailEntity
import com.talteren.network.bean.ThirdPayRecordListEntity
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object CashRepository : BaseRepository() {

    /**
     * A new CashApi proxy is built from the secondary service on each call.
     */
    private fun getCashService(): CashApi {
        return EvNetworkApi.secondaryService.create(CashApi::class.java)
    }

    /**
     * 获取分行列表
     * @param bankCard 银行卡
     * @param keyword 分行关键字
     * @param page 页数，获取更多时使用
     */
    @JvmStatic
    fun getBankBranches(bankCard: String?, keyword: String?, page: Int): Observable<BankBranchListEntity> {
        // A null card or keyword is sent as an empty string, and page is passed unchanged to load
        // further results.
        val params = getParams()
        params["bankcard"] = bankCard ?: ""
        params["keyword"] = keyword ?: ""
        params["page"] = page
        return getCashService().searchBankBranches(params)
    }

    @JvmStatic
    fun getMyCashInfo(): Observable<MyCashInfoEntity> {
        // No fields are added beyond those that getParams() supplies.
        val params = getParams()
        return getCashService().getCashInfo(params)
    }

    /**
     * @param accountNo 银行卡
     * @param openBankName 分行名称
     * @param openBankNo 分行号
     * @param smsCode 验证码
     * @param smsId 短信Id
     * @param accountName 账户名
     * @param cardId 私有银行卡Id
     */
    @JvmStatic
    fun bindBankCard(
        accountNo: String?, openBankName: String?, openBankNo: String?,
        smsCode: String?, smsId: Int?, accountName: String?, cardId: String?
    ): Observable<BindBankInfoEntity> {
        val params = getParams()
        params["accountNo"] = accountNo ?: ""
        params["openBankName"] = openBankName ?: ""
        params["openBankNo"] = openBankNo ?: ""
        params["smsCode"] = smsCode ?: ""
        // A null smsId is sent as an empty string and any other value as the Int, so the value
        // type under this key varies.
        params["smsId"] = smsId ?: ""
        params["accountName"] = accountName ?: ""
        // cardId is sent only when given; when it is null the key is left out instead of being
        // sent empty.
        if (cardId != null) {
            params["cardId"] = cardId
        }
        return getCashService().bindBankCard(params)
    }

    /**
     * 提现
     * @param cardId 私有银行卡Id
     * @param amount 提现金额
     * @param smsId 短信Id
     * @param smsCode 短信验证码
     */
    @JvmStatic
    fun withdraw(cardId: Int, amount: Long, smsId: Int, smsCode: String?): Observable<CashStatusEntity> {
        val params = getParams()
        params["cardId"] = cardId
        // The amount stays a Long and is passed on without conversion.
        params["amount"] = amount
        params["smsId"] = smsId
        params["smsCode"] = smsCode ?: ""
        return getCashService().submitCash(params)
    }

    /**
     * 获取单笔提现账单
     * @param id 账单Id
     */
    @JvmStatic
    fun getPayRecordDetail(id: Int): Observable<PayRecordDetailEntity> {
        val params = getParams()
        params["id"] = id
        return getCashService().getCashRecordDetail(params)
    }

    /**
     * 获取提现账单列表
     * @param page 页码
     * @param size 页大小
     */
    @JvmStatic
    fun getThirdPayRecords(page: Int, size: Int): Observable<ThirdPayRecordListEntity> {
        val params = getParams()
        // The type field is always 0 here; only page and size vary between calls.
        params["type"] = 0
        params["page"] = page
        params["size"] = size
        return getCashService().getCashRecordList(params)
    }


}
