package com.talteren.network.api.feature

import com.talteren.network.bean.BankBranchListEntity
import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.MyCashInfoEntity
import com.talteren.network.bean.PayRecordDetailEntity
import com.talteren.network.bean.ThirdPayRecordListEntity

import io.reactivex.m

import java.util.HashMap

import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

interface CashApi {

    @e_2
    @o("app/cash/info")
    fun getCashInfo(@d_2 param: HashMap<String, Any>): m<MyCashInfoEntity>

    @e_2
    @o("app/cash/record/list")
    fun getCashRecordList(@d_2 param: HashMap<String, Any>): m<ThirdPayRecordListEntity>

    @e_2
    @o("app/cash/record/detail")
    fun getCashRecordDetail(@d_2 param: HashMap<String, Any>): m<PayRecordDetailEntity>

    @e_2
    @o("app/cash/branchBank/search")
    fun searchBankBranches(@d_2 param: HashMap<String, Any>): m<BankBranchListEntity>

    @e_2
    @o("app/cash/card/bind")
    fun bindBankCard(@d_2 param: HashMap<String, Any>): m<BindBankInfoEntity>

    @e_2
    @o("app/cash/submit")
    fun submitCash(@d_2 param: HashMap<String, Any>): m<CashStatusEntity>
}
