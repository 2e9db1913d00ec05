package com.syvonix.finclip.sdkcore.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Java wrapper over the native sdkcore library; each public method forwards to a native method,
 * and only a few add checks or parse the result.
 */
public class FinClipSDKCoreManager {
    static {
        // Runs once when the class is initialised. If the library cannot be loaded, the error is
        // thrown here and later uses of the class fail.
        System.loadLibrary("sdkcore");
    }

    /**
     * Holds no options; build() only calls the constructor.
     */
    public static class Builder {
        /**
         * Create a FinClipSDKCoreManager instance
         *
         * @return a FinClipSDKCoreManager instance
         */
        public FinClipSDKCoreManager build() {
            return new FinClipSDKCoreManager(this);
        }
    }

    /**
     * Filled in by the native stat call. Bit 0 of mode marks a file and bit 1 a directory. For
     * example, mode 3 makes both isFile and isDir true.
     */
    public static class fc_pack_stat{
        public int mode;
        /*!< File mode. */
        public int size;
        /*!< File size. */
        public boolean isFile(){
            return (this.mode & 1) != 0;
        }
        public boolean isDir(){
            return (this.mode & 2) != 0;
        }
    };

    /**
     * @brief 获取 FinClipSDK 码本附加信息
     *
     * @return code string
     */
    public String getSDKCoreBusinessInfo() {
        return sdkcoreBusinessInfo();
    }

    /**
     * @brief 获取 FinClipSDK 码本信息
     *
     * @return code string
     */
    public String getSDKCoreInfo() {
        return sdkcoreInfo();
    }

    /**
     * @brief aes算法对数据进行加密
     *
     * @param content 待加密的原数据
     * @return 加密后的数据
     */
    public String encodeContentByAES(String content) {
        return encodeAESContent(content);
    }

    /**
     * @brief 使用SM算法对数据进行加密
     * @param content 待加密的原数据
     * @return 加密后的数据
     */
    public String encodeContentBySM(String content) {
        return encodeSMContent(content);
    }

    /**
     * @brief aes算法对数据进行解密
     *
     * @param content 待解密的加密数据
     * @return 解密后的原数据
     */
    public String decodeContentByAES(String content) {
        return decodeAESContent(content);
    }

    /**
     * @brief 使用SM算法对数据进行解密
     * @param content 待解密的数据
     * @return 解密后的数据
     */
    public String decodeContentBySM(String content){
        return decodeSMContent(content);
    }

    /**
     * @brief 使用指定sm2 key对数据进行加密
     *
     * @param content 待加密的原数据
     * @param publickey 用于加密的public key
     * @return 加密后的数据，content为空时返回空字符串
     */
    public String encodeBySM2(String content, String publickey){
        // Null or empty content returns "" without calling native code, so the key is not used at
        // all.
        if(content == null || content.length() == 0){
            return "";
        }
        return sm2Encode(content, publickey);
    }

    /**
     * @brief 使用指定sm2 key对数据进行解密
     *
     * @param content 待解密的数据
     * @param privateKey 用于解密的private key
     * @return 解密后的数据，content为空时返回空字符串
     */
    public String decodeBySM2(String content, String privateKey){
        // Same short-circuit as encodeBySM2: null or empty content gives "".
        if(content == null || content.length() == 0){
            return "";
        }
        return sm2Decode(content, privateKey);
    }

    /**
     * @brief 使用SM2 Sign对数据进行签名
     *
     * @param content 待签名的数据
     * @param privateKey 用于签名的private key
     * @return Map返回形式的数据，包含Hash与sign
     */
    public Map<String, String> makeSM2Sign(String content, String privateKey){
        // An empty map means the content was null or empty.
        Map<String, String> result = new HashMap();
        if(content == null || content.length() == 0){
            return result;
        }
        String signRes = sm2Sign(content, privateKey);
        // The native result must be "hash@sign", split at the first '@'. For example, "ab@cd"
        // gives hash "ab" and sign "cd". If there is no '@', substring throws.
        int index = signRes.indexOf("@");
        result.put("hash", signRes.substring(0, index));
        result.put("sign", signRes.substring(index+1));
        return result;
    }

    /**
     * @brief 使用SM2 Verify对数据进行验签
     *
     * @param content 待验签的数据
     * @param hash 用于验签的hash
     * @param sign 用于验签的sign
     * @return 验签结果
     */
    public int makeSM2Verify(String content, String hash, String sign){
        return sm2Verify(content, hash, sign);
    }



    /**
     * @brief 生成SM2 public key以及private key
     *
     * @return 包含private_key与public_key的Map（原始返回形式为private key+@+public key）
     */
    public Map<String, String> getSM2Key(){
        // Split at the first '@': the text before it is the private key and the rest is the public
        // key. A result without '@' makes substring throw.
        String key = makeSM2Key();
        Map<String, String> result = new HashMap<>();
        result.put("private_key", key.substring(0, key.indexOf("@")));
        result.put("public_key", key.substring(key.indexOf("@")+1));
        return result;
    }

    /**
     * @brief 获取SM2 private key
     *
     * @return private key string
     */
    public String getSM2PrivateKey(String publicKey){
        return makeSM2PrivateKey(publicKey);
    }

    /**
     * Decodes the base64 data to clear key.
     *
     * @param value base64 encoded data
     * @return Decoded key, the key is empty if decoding fails
     */
    public String decodeKey(String value) {
        byte[] key = decode(value);
        try {
            // Uses the platform default charset. A null byte array makes the constructor throw,
            // and that is caught, so it returns "".
            String valueStr = new String(key);
            return valueStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @brief 使用SM算法对key进行解码
     * @param value base64 encoded data
     * @return Decoded key, the key is empty if decoding fails
     */
    public String decodeKeyBySM(String value) {
        byte[] key = decodeBySMx(value);
        try {
            // Same as decodeKey: a null native result comes back as "".
            String valueStr = new String(key);
            return valueStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @brief 使用SHA256算法生成content的摘要
     *
     * @param content 待摘要的content
     * @return 摘要数据
     */
    public String messageDigestBySHA(String content){
        return messageDigestSha256(content);
    }

    /**
     * @brief 使用SM算法对content进行摘要生成
     * @param content 待摘要的content
     * @return 摘要数据
     */
    public String messageDigestBySM(String content) {
        return messageDigest(content);
    }

    /**
     * @brief 解密Finclip sdk config 文件
     *
     * @param config sdk config string
     * @return string
     */
    public String decodeConfig(String config) {
        return decodeConfigure(config);
    }

    /**
     * @brief 生成并获取File handle用于获取指定路径File数据
     *
     * @param ftpkgPath ftpkg存储的文件路径
     * @return The handle of file
     */
    public long makeOpenFtpkg(String ftpkgPath){
        // The returned handle is the ftpkg argument for the stat, read and store calls, and is
        // released with makeCloseFtpkg.
        return openFtpkg(ftpkgPath);
    }

    /**
     * @brief 获取文件系统JSON版数据
     *
     * @param ftpkg ftpkg handle
     * @param filePath 文件路径
     *
     * @return string
     */
    public String makeGetFsJson(long ftpkg, String filePath){
        return getFsJson(ftpkg, filePath);
    }

    /**
     * @brief 获取File Stat数据
     *
     * @param ftpkg ftpkg handle
     * @param filePath 文件在Package中的路径
     * @return fc_pack_stat 获取的文件stat数据，获取失败时返回null
     */
    public fc_pack_stat makeFileStatInFtpkg(long ftpkg, String filePath){
        fc_pack_stat stat = new fc_pack_stat();
        // A status of 0 means success. Only then is the filled stat returned; any other status
        // gives null.
        if((fileStatInFtpkg(ftpkg, filePath, stat)) == 0){
            return stat;
        }
        return null;
    }

    /**
     * @brief 获取文件内容
     *
     * @param ftpkg ftpkg handle
     * @param filePath 文件在Package中的路径
     * @return byte[] File原始数据
     */
    public byte[] makeFileReadInFtpkg(long ftpkg, String filePath){
        return fileReadInFtpkg(ftpkg, filePath);
    }

    /**
     * @brief 获取分块文件内容
     *
     * @param ftpkg ftpkg handle
     * @param filePath 文件路径
     * @param offset 文件偏移
     * @param size 读取的size
     * @return byte[] file分块后的原数据
     */
    public byte[] makeFileReadChunkInFtpkg(long ftpkg, String filePath, int offset, int size){
        return fileReadChunkInFtpkg(ftpkg, filePath, offset, size);
    }

    /**
     * @brief 获取文件存储到路径
     *
     * @param ftpkg ftpkg handle
     * @param filePath 文件在Package中的路径
     * @param exportPath 导出文件路径
     * @return int 存储结果
     */
    public int makeFileStoreInFtpkg(long ftpkg, String filePath, String exportPath){
        return fileStoreInFtpkg(ftpkg, filePath, exportPath);
    }

    /**
     * @brief 关闭文件handle
     *
     * @param ftpkg ftpkg handle
     *
     * @return int 关闭结果
     */
    public int makeCloseFtpkg(long ftpkg){
        return closeFtpkg(ftpkg);
    }

    /**
     * @brief 解压ftpkg数据
     *
     * @param ftpkgPath 文件路径，待解压的ftpkg文件
     * @param exportPath 文件导出路径，解压ftpkg文件导出到的路径
     * @return int 解压结果
     */
    public int makeDecompress(String ftpkgPath, String exportPath){
        return decompress(ftpkgPath, exportPath);
    }

    /**
     * @brief 解压ftpkg数据
     *
     * @param ftpkgData ftpkg数据
     * @param exportPath 文件导出路径，解压ftpkg文件导出到的路径
     * @return int 解压结果
     */
    public int makeDecompressData(byte[] ftpkgData, String exportPath){
        return decompressData(ftpkgData, exportPath);
    }

    /**
     * @brief 解压Finclip ftpkg文件接口，使用流式解压结构
     *
     * @param ftpkgPath 待解压文件路径
     * @return long 流式解压的handle
     */
    public long makeDecompressStart(String ftpkgPath){
        // The returned handle is fed to makeDecompressUpdate and finished with makeDecompressEnd.
        return decompressStreamStart(ftpkgPath);
    }

    /**
     * @brief 解压finclip ftpkg文件接口，使用流式解压，持续推动数据
     *
     * @param ftpkg 流式解压的handle
     * @param in  待解压数据
     * @param count 待解压数据长度
     * @return int 解压结果
     */
    public int makeDecompressUpdate(long ftpkg, byte[] in, int count){
        // count is the number of bytes of in to process, so a reused buffer can be passed partly
        // filled.
        return decompressStreamUpdate(ftpkg, in, count);
    }

    /**
     * @brief 结束Finclip ftpkg文件流式解压
     *
     * @param ftpkg 流式解压的handle
     * @return int 结束结果
     */
    public int makeDecompressEnd(long ftpkg){
        return decompressStreamEnd(ftpkg);
    }

    private native String sdkcoreInfo();
    private native String sdkcoreBusinessInfo();
    private native String encodeAESContent(String content);
    private native String encodeSMContent(String content);
    private native String decodeAESContent(String content);
    private native String decodeSMContent(String content);

    private native String sm2Encode(String content, String publicKey);

    private native String sm2Decode(String content, String privateKey);

    private native String sm2Sign(String content, String privateKey);

    private native int sm2Verify(String content, String hash, String sign);

    private native String makeSM2Key();

    private native String makeSM2PrivateKey(String publicKey);

    private native byte[] decode(String base64);
    private native byte[] decodeBySMx(String base64);
    private native String messageDigest(String content);
    private native String messageDigestSha256(String content);
    private native String decodeConfigure(String config);
    private native long openFtpkg(String ftpkgPath);
    private native String getFsJson(long ftpkg, String filePath);
    private native int fileStatInFtpkg(long ftpkg, String filePath, fc_pack_stat host_stat);
    private native byte[] fileReadInFtpkg(long ftpkg, String filePath);
    private native byte[] fileReadChunkInFtpkg(long ftpkg, String filePath, int offset, int size);
    private native int fileStoreInFtpkg(long ftpkg, String filePath, String exportPath);
    private native int closeFtpkg(long ftpkg);
    private native int decompress(String ftpkgPath, String exportPath);
    private native int decompressData(byte[] ftpkgData, String exportPath);
    private native long decompressStreamStart(String ftpkgPath);
    private native int decompressStreamUpdate(long ftpkg, byte[] in, int count);
    private native int decompressStreamEnd(long ftpkg);


    public FinClipSDKCoreManager(FinClipSDKCoreManager.Builder builder) {
    }
}
