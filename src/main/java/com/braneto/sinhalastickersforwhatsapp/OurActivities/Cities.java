/*
 * Holds a fixed set of place names as one JSON text and turns it into a Java list on demand.
 * loadCities parses CITIES with org.json, takes the "cities" array and appends each entry, in
 * array order, to the instance's cityLIST, then returns that list. CITIES is shared by every
 * instance, while each instance has its own cityLIST, which stays empty until loadCities runs. No
 * other call order is needed. A JSONException is printed rather than thrown, so a caller can only
 * judge success by what the returned list holds.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the city names as one JSON text, which loadCities loads into cityLIST. CITIES is a static final String built only from
 * literals, so it is a compile-time constant and Java copies its value into every class that reads
 * it. After editing the names, recompile those classes too, or they keep the old text. A constant
 * string is also stored in the class file as a single entry of at most 65535 bytes of modified
 * UTF-8, so adding many more names could push it past that limit and stop the class from
 * compiling. The text must stay valid JSON: every name except the last ends with a comma, and the
 * last one does not. The blank lines after the closing bracket are only whitespace and do not
 * change how the object parses. The names are not in alphabetical order. The "Select City"
 * placeholder is at index 0, so if the array is kept in order, real names start at index 1.
 */
public class Cities {

    // JSON object whose "cities" array lists the selectable city names, starting with a "Select City" placeholder.
    public static final String CITIES =  "{\n" +
            "\t\"cities\": [\n" +
            "\t\t\"Select City\",\n" +
            "\t\t\"Badulla\",\n" +
            "\t\t\"Akkaraipattu\",\n" +
            "\t\t\"Ampara\",\n" +
            "\t\t\"Bakmitiyawa\",\n" +
            "\t\t\"Central Camp\",\n" +
            "\t\t\"Dadayamtalawa\",\n" +
            "\t\t\"Damana\",\n" +
            "\t\t\"Damanewela\",\n" +
            "\t\t\"Deegawapiya\",\n" +
            "\t\t\"Dehiattakandiya\",\n" +
            "\t\t\"Devalahinda\",\n" +
            "\t\t\"Digamadulla Weeragoda\",\n" +
            "\t\t\"Dorakumbura\",\n" +
            "\t\t\"Galapitagala\",\n" +
            "\t\t\"Gonagolla\",\n" +
            "\t\t\"Hingurana\",\n" +
            "\t\t\"Hulannuge\",\n" +
            "\t\t\"Kalmunai\",\n" +
            "\t\t\"Kannakipuram\",\n" +
            "\t\t\"Karativu\",\n" +
            "\t\t\"Kekirihena\",\n" +
            "\t\t\"Koknahara\",\n" +
            "\t\t\"Kolamanthalawa\",\n" +
            "\t\t\"Komari\",\n" +
            "\t\t\"Lahugala\",\n" +
            "\t\t\"lmkkamam\",\n" +
            "\t\t\"Madawalalanda\",\n" +
            "\t\t\"Mahanagapura\",\n" +
            "\t\t\"Mahaoya\",\n" +
            "\t\t\"Malwatta\",\n" +
            "\t\t\"Mangalagama\",\n" +
            "\t\t\"Marathamune\",\n" +
            "\t\t\"Mawanagama\",\n" +
            "\t\t\"Moragahapallama\",\n" +
            "\t\t\"Namaloya\",\n" +
            "\t\t\"Navithanveli\",\n" +
            "\t\t\"Nawamedagama\",\n" +
            "\t\t\"Nintavur\",\n" +
            "\t\t\"Oluvil\",\n" +
            "\t\t\"Padiyatalawa\",\n" +
            "\t\t\"Pahalalanda\",\n" +
            "\t\t\"Palamunai\",\n" +
            "\t\t\"Panama\",\n" +
            "\t\t\"Pannalagama\",\n" +
            "\t\t\"Paragahakele\",\n" +
            "\t\t\"Periyaneelavanai\",\n" +
            "\t\t\"Polwaga Janapadaya\",\n" +
            "\t\t\"Pottuvil\",\n" +
            "\t\t\"Rajagalatenna\",\n" +
            "\t\t\"Sainthamaruthu\",\n" +
            "\t\t\"Samanthurai\",\n" +
            "\t\t\"Serankada\",\n" +
            "\t\t\"Siripura\",\n" +
            "\t\t\"Siyambalawewa\",\n" +
            "\t\t\"Tempitiya\",\n" +
            "\t\t\"Thambiluvil\",\n" +
            "\t\t\"Tirukovil\",\n" +
            "\t\t\"Uhana\",\n" +
            "\t\t\"Wadinagala\",\n" +
            "\t\t\"Wanagamuwa\",\n" +
            "\t\t\"Werunketagoda\",\n" +
            "\t\t\"Andiyagala\",\n" +
            "\t\t\"Angamuwa\",\n" +
            "\t\t\"Anuradhapura\",\n" +
            "\t\t\"Awukana\",\n" +
            "\t\t\"Bogahawewa\",\n" +
            "\t\t\"Dematawewa\",\n" +
            "\t\t\"Dunumadalawa\",\n" +
            "\t\t\"Dutuwewa\",\n" +
            "\t\t\"Elayapattuwa\",\n" +
            "\t\t\"Eppawala\",\n" +
            "\t\t\"Etawatunuwewa\",\n" +
            "\t\t\"Etaweeragollewa\",\n" +
            "\t\t\"Galadivulwewa\",\n" +
            "\t\t\"Galenbindunuwewa\",\n" +
            "\t\t\"Galkadawala\",\n" +
            "\t\t\"Galkiriyagama\",\n" +
            "\t\t\"Galkulama\",\n" +
            "\t\t\"Galnewa\",\n" +
            "\t\t\"Gambirigaswewa\",\n" +
            "\t\t\"Ganewalpola\",\n" +
            "\t\t\"Gemunupura\",\n" +
            "\t\t\"Getalawa\",\n" +
            "\t\t\"Gnanikulama\",\n" +
            "\t\t\"Gonahaddenawa\",\n" +
            "\t\t\"Habarana\",\n" +
            "\t\t\"Halmillawa Dambulla\",\n" +
            "\t\t\"Halmillawetiya\",\n" +
            "\t\t\"Hidogama\",\n" +
            "\t\t\"Horawpatana\",\n" +
            "\t\t\"Horiwila\",\n" +
            "\t\t\"Hurigaswewa\",\n" +
            "\t\t\"Hurulunikawewa\",\n" +
            "\t\t\"Kagama\",\n" +
            "\t\t\"Kahatagasdigiliya\",\n" +
            "\t\t\"Kahatagollewa\",\n" +
            "\t\t\"Kalakarambewa\",\n" +
            "\t\t\"Kalankuttiya\",\n" +
            "\t\t\"Kalaoya\",\n" +
            "\t\t\"Kalawedi Ulpotha\",\n" +
            "\t\t\"Kallanchiya\",\n" +
            "\t\t\"Kapugallawa\",\n" +
            "\t\t\"Karagahawewa\",\n" +
            "\t\t\"Katiyawa\",\n" +
            "\t\t\"Kebithigollewa\",\n" +
            "\t\t\"Kekirawa\",\n" +
            "\t\t\"Kendewa\",\n" +
            "\t\t\"Kiralogama\",\n" +
            "\t\t\"Kirigalwewa\",\n" +
            "\t\t\"Kitulhitiyawa\",\n" +
            "\t\t\"Kurundankulama\",\n" +
            "\t\t\"Labunoruwa\",\n" +
            "\t\t\"lhala Halmillewa\",\n" +
            "\t\t\"lhalagama\",\n" +
            "\t\t\"lpologama\",\n" +
            "\t\t\"Madatugama\",\n" +
            "\t\t\"Maha Elagamuwa\",\n" +
            "\t\t\"Mahabulankulama\",\n" +
            "\t\t\"Mahailluppallama\",\n" +
            "\t\t\"Mahakanadarawa\",\n" +
            "\t\t\"Mahapothana\",\n" +
            "\t\t\"Mahasenpura\",\n" +
            "\t\t\"Mahawilachchiya\",\n" +
            "\t\t\"Mailagaswewa\",\n" +
            "\t\t\"Malwanagama\",\n" +
            "\t\t\"Maneruwa\",\n" +
            "\t\t\"Maradankadawala\",\n" +
            "\t\t\"Maradankalla\",\n" +
            "\t\t\"Medawachchiya\",\n" +
            "\t\t\"Megodawewa\",\n" +
            "\t\t\"Mihintale\",\n" +
            "\t\t\"Morakewa\",\n" +
            "\t\t\"Mulkiriyawa\",\n" +
            "\t\t\"Muriyakadawala\",\n" +
            "\t\t\"Nachchaduwa\",\n" +
            "\t\t\"Namalpura\",\n" +
            "\t\t\"Negampaha\",\n" +
            "\t\t\"Nochchiyagama\",\n" +
            "\t\t\"Padavi Maithripura\",\n" +
            "\t\t\"Padavi Parakramapura\",\n" +
            "\t\t\"Padavi Sripura\",\n" +
            "\t\t\"Padavi Sritissapura\",\n" +
            "\t\t\"Padaviya\",\n" +
            "\t\t\"Padikaramaduwa\",\n" +
            "\t\t\"Pahala Halmillewa\",\n" +
            "\t\t\"Pahala Maragahawe\",\n" +
            "\t\t\"Pahalagama\",\n" +
            "\t\t\"Palagala\",\n" +
            "\t\t\"Palugaswewa\",\n" +
            "\t\t\"Pandukabayapura\",\n" +
            "\t\t\"Pandulagama\",\n" +
            "\t\t\"Parakumpura\",\n" +
            "\t\t\"Parangiyawadiya\",\n" +
            "\t\t\"Parasangahawewa\",\n" +
            "\t\t\"Pemaduwa\",\n" +
            "\t\t\"Perimiyankulama\",\n" +
            "\t\t\"Pihimbiyagolewa\",\n" +
            "\t\t\"Pubbogama\",\n" +
            "\t\t\"Pulmoddai\",\n" +
            "\t\t\"Punewa\",\n" +
            "\t\t\"Rajanganaya\",\n" +
            "\t\t\"Rambewa\",\n" +
            "\t\t\"Rampathwila\",\n" +
            "\t\t\"Ranorawa\",\n" +
            "\t\t\"Rathmalgahawewa\",\n" +
            "\t\t\"Saliyapura\",\n" +
            "\t\t\"Seeppukulama\",\n" +
            "\t\t\"Senapura\",\n" +
            "\t\t\"Sivalakulama\",\n" +
            "\t\t\"Siyambalewa\",\n" +
            "\t\t\"Sravasthipura\",\n" +
            "\t\t\"Talawa\",\n" +
            "\t\t\"Tambuttegama\",\n" +
            "\t\t\"Tammennawa\",\n" +
            "\t\t\"Tantirimale\",\n" +
            "\t\t\"Telhiriyawa\",\n" +
            "\t\t\"Tennamarawadiya\",\n" +
            "\t\t\"Tirappane\",\n" +
            "\t\t\"Tittagonewa\",\n" +
            "\t\t\"Udunuwara Colony\",\n" +
            "\t\t\"Upuldeniya\",\n" +
            "\t\t\"Uttimaduwa\",\n" +
            "\t\t\"Viharapalugama\",\n" +
            "\t\t\"Vijithapura\",\n" +
            "\t\t\"Wahalkada\",\n" +
            "\t\t\"Wahamalgollewa\",\n" +
            "\t\t\"Walagambahuwa\",\n" +
            "\t\t\"Walahaviddawewa\",\n" +
            "\t\t\"Welimuwapotana\",\n" +
            "\t\t\"Welioya Project\",\n" +
            "\t\t\"Akkarasiyaya\",\n" +
            "\t\t\"Aluketiyawa\",\n" +
            "\t\t\"Aluttaramma\",\n" +
            "\t\t\"Ambadandegama\",\n" +
            "\t\t\"Ambagahawatta\",\n" +
            "\t\t\"Ambagasdowa\",\n" +
            "\t\t\"Amunumulla\",\n" +
            "\t\t\"Arawa\",\n" +
            "\t\t\"Arawakumbura\",\n" +
            "\t\t\"Arawatta\",\n" +
            "\t\t\"Atakiriya\",\n" +
            "\t\t\"Addalaichenai\",\n" +
            "\t\t\"Baduluoya\",\n" +
            "\t\t\"Ballaketuwa\",\n" +
            "\t\t\"Bambarapana\",\n" +
            "\t\t\"Bandarawela\",\n" +
            "\t\t\"Beramada\",\n" +
            "\t\t\"Bibilegama\",\n" +
            "\t\t\"Bogahakumbura\",\n" +
            "\t\t\"Boragas\",\n" +
            "\t\t\"Boralanda\",\n" +
            "\t\t\"Bowela\",\n" +
            "\t\t\"Dambana\",\n" +
            "\t\t\"Demodara\",\n" +
            "\t\t\"Diganatenna\",\n" +
            "\t\t\"Dikkapitiya\",\n" +
            "\t\t\"Dimbulana\",\n" +
            "\t\t\"Divulapelessa\",\n" +
            "\t\t\"Diyatalawa\",\n" +
            "\t\t\"Dulgolla\",\n" +
            "\t\t\"Egodawela\",\n" +
            "\t\t\"Ella\",\n" +
            "\t\t\"Ettampitiya\",\n" +
            "\t\t\"Galauda\",\n" +
            "\t\t\"Galedanda\",\n" +
            "\t\t\"Galporuyaya\",\n" +
            "\t\t\"Gamewela\",\n" +
            "\t\t\"Gawarawela\",\n" +
            "\t\t\"Girandurukotte\",\n" +
            "\t\t\"Godunna\",\n" +
            "\t\t\"Gurutalawa\",\n" +
            "\t\t\"Haldummulla\",\n" +
            "\t\t\"Hali Ela\",\n" +
            "\t\t\"Hangunnawa\",\n" +
            "\t\t\"Haputale\",\n" +
            "\t\t\"Hebarawa\",\n" +
            "\t\t\"Heeloya\",\n" +
            "\t\t\"Helahalpe\",\n" +
            "\t\t\"Helapupula\",\n" +
            "\t\t\"Hewanakumbura\",\n" +
            "\t\t\"Hingurukaduwa\",\n" +
            "\t\t\"Hopton\",\n" +
            "\t\t\"Idalgashinna\",\n" +
            "\t\t\"Jangulla\",\n" +
            "\t\t\"Kahataruppa\",\n" +
            "\t\t\"Kalubululanda\",\n" +
            "\t\t\"Kalugahakandura\",\n" +
            "\t\t\"Kalupahana\",\n" +
            "\t\t\"Kandaketya\",\n" +
            "\t\t\"Kandegedara\",\n" +
            "\t\t\"Kandepuhulpola\",\n" +
            "\t\t\"Kebillawela\",\n" +
            "\t\t\"Kendagolla\",\n" +
            "\t\t\"Keppetipola\",\n" +
            "\t\t\"Keselpotha\",\n" +
            "\t\t\"Ketawatta\",\n" +
            "\t\t\"Kiriwanagama\",\n" +
            "\t\t\"Koslanda\",\n" +
            "\t\t\"Kotamuduna\",\n" +
            "\t\t\"Kuruwitenna\",\n" +
            "\t\t\"Kuttiyagolla\",\n" +
            "\t\t\"Landewela\",\n" +
            "\t\t\"Liyangahawela\",\n" +
            "\t\t\"Lunugala\",\n" +
            "\t\t\"Lunuwatta\",\n" +
            "\t\t\"Madulsima\",\n" +
            "\t\t\"Mahiyanganaya\",\n" +
            "\t\t\"Makulella\",\n" +
            "\t\t\"Malgoda\",\n" +
            "\t\t\"Maliyadda\",\n" +
            "\t\t\"Mapakadawewa\",\n" +
            "\t\t\"Maspanna\",\n" +
            "\t\t\"Maussagolla\",\n" +
            "\t\t\"Medawela Udukinda\",\n" +
            "\t\t\"Medawelagama\",\n" +
            "\t\t\"Meegahakiula\",\n" +
            "\t\t\"Metigahatenna\",\n" +
            "\t\t\"Mirahawatta\",\n" +
            "\t\t\"Miriyabedda\",\n" +
            "\t\t\"Miyanakandura\",\n" +
            "\t\t\"Namunukula\",\n" +
            "\t\t\"Narangala\",\n" +
            "\t\t\"Nelumgama\",\n" +
            "\t\t\"Nikapotha\",\n" +
            "\t\t\"Nugatalawa\",\n" +
            "\t\t\"Ohiya\",\n" +
            "\t\t\"Pahalarathkinda\",\n" +
            "\t\t\"Pallekiruwa\",\n" +
            "\t\t\"Passara\",\n" +
            "\t\t\"Pathanewatta\",\n" +
            "\t\t\"Pattiyagedara\",\n" +
            "\t\t\"Pelagahatenna\",\n" +
            "\t\t\"Perawella\",\n" +
            "\t\t\"Pitamaruwa\",\n" +
            "\t\t\"Pitapola\",\n" +
            "\t\t\"Puhulpola\",\n" +
            "\t\t\"Ratkarawwa\",\n" +
            "\t\t\"Ridimaliyadda\",\n" +
            "\t\t\"Rilpola\",\n" +
            "\t\t\"Silmiyapura\",\n" +
            "\t\t\"Sirimalgoda\",\n" +
            "\t\t\"Sorabora Colony\",\n" +
            "\t\t\"Soragune\",\n" +
            "\t\t\"Soranatota\",\n" +
            "\t\t\"Spring Valley\",\n" +
            "\t\t\"Taldena\",\n" +
            "\t\t\"Tennepanguwa\",\n" +
            "\t\t\"Timbirigaspitiya\",\n" +
            "\t\t\"Uduhawara\",\n" +
            "\t\t\"Uraniya\",\n" +
            "\t\t\"Uva Deegalla\",\n" +
            "\t\t\"Uva Karandagolla\",\n" +
            "\t\t\"Uva Mawelagama\",\n" +
            "\t\t\"Uva Tenna\",\n" +
            "\t\t\"Uva Tissapura\",\n" +
            "\t\t\"Uva Uduwara\",\n" +
            "\t\t\"Uvaparanagama\",\n" +
            "\t\t\"Welimada\",\n" +
            "\t\t\"Wewatta\",\n" +
            "\t\t\"Wineethagama\",\n" +
            "\t\t\"Yalagamuwa\",\n" +
            "\t\t\"Yalwela\",\n" +
            "\t\t\"Ampilanthurai\",\n" +
            "\t\t\"Araipattai\",\n" +
            "\t\t\"Ayithiyamalai\",\n" +
            "\t\t\"Bakiella\",\n" +
            "\t\t\"Batticaloa\",\n" +
            "\t\t\"Cheddipalayam\",\n" +
            "\t\t\"Chenkaladi\",\n" +
            "\t\t\"Eravur\",\n" +
            "\t\t\"Kalkudah\",\n" +
            "\t\t\"Kallar\",\n" +
            "\t\t\"Kaluwanchikudi\",\n" +
            "\t\t\"Kaluwankemy\",\n" +
            "\t\t\"Kannankudah\",\n" +
            "\t\t\"Karadiyanaru\",\n" +
            "\t\t\"Kathiraveli\",\n" +
            "\t\t\"Kattankudi\",\n" +
            "\t\t\"Kiran\",\n" +
            "\t\t\"Kirankulam\",\n" +
            "\t\t\"Koddaikallar\",\n" +
            "\t\t\"Kokkaddichcholai\",\n" +
            "\t\t\"Kurukkalmadam\",\n" +
            "\t\t\"Mandur\",\n" +
            "\t\t\"Mankemi\",\n" +
            "\t\t\"Miravodai\",\n" +
            "\t\t\"Murakottanchanai\",\n" +
            "\t\t\"Navagirinagar\",\n" +
            "\t\t\"Navatkadu\",\n" +
            "\t\t\"Oddamavadi\",\n" +
            "\t\t\"Panichankemi\",\n" +
            "\t\t\"Pankudavely\",\n" +
            "\t\t\"Periyaporativu\",\n" +
            "\t\t\"Periyapullumalai\",\n" +
            "\t\t\"Pillaiyaradi\",\n" +
            "\t\t\"Punanai\",\n" +
            "\t\t\"Puthukudiyiruppu\",\n" +
            "\t\t\"Thannamunai\",\n" +
            "\t\t\"Thettativu\",\n" +
            "\t\t\"Thikkodai\",\n" +
            "\t\t\"Thirupalugamam\",\n" +
            "\t\t\"Thuraineelavanai\",\n" +
            "\t\t\"Unnichchai\",\n" +
            "\t\t\"Vakaneri\",\n" +
            "\t\t\"Vakarai\",\n" +
            "\t\t\"Valaichenai\",\n" +
            "\t\t\"Vantharumoolai\",\n" +
            "\t\t\"Vellavely\",\n" +
            "\t\t\"Colombo 01\",\n" +
            "\t\t\"Colombo 02\",\n" +
            "\t\t\"Colombo 03\",\n" +
            "\t\t\"Colombo 04\",\n" +
            "\t\t\"Colombo 05\",\n" +
            "\t\t\"Colombo 06\",\n" +
            "\t\t\"Colombo 07\",\n" +
            "\t\t\"Colombo 08\",\n" +
            "\t\t\"Colombo 09\",\n" +
            "\t\t\"Colombo 10\",\n" +
            "\t\t\"Colombo 11\",\n" +
            "\t\t\"Colombo 12\",\n" +
            "\t\t\"Colombo 13\",\n" +
            "\t\t\"Colombo 14\",\n" +
            "\t\t\"Colombo 15\",\n" +
            "\t\t\"Akarawita\",\n" +
            "\t\t\"Angoda\",\n" +
            "\t\t\"Arangala\",\n" +
            "\t\t\"Athurugiriya\",\n" +
            "\t\t\"Avissawella\",\n" +
            "\t\t\"Bambalapitiya\",\n" +
            "\t\t\"Batawala\",\n" +
            "\t\t\"Battaramulla\",\n" +
            "\t\t\"Batugampola\",\n" +
            "\t\t\"Bope\",\n" +
            "\t\t\"Boralesgamuwa\",\n" +
            "\t\t\"Borella\",\n" +
            "\t\t\"Dedigamuwa\",\n" +
            "\t\t\"Dehiwala\",\n" +
            "\t\t\"Deltara\",\n" +
            "\t\t\"Embuldeniya\",\n" +
            "\t\t\"Gongodawila\",\n" +
            "\t\t\"Habarakada\",\n" +
            "\t\t\"Handapangoda\",\n" +
            "\t\t\"Hanwella\",\n" +
            "\t\t\"Hewainna\",\n" +
            "\t\t\"Hiripitya\",\n" +
            "\t\t\"Hokandara\",\n" +
            "\t\t\"Homagama\",\n" +
            "\t\t\"Horagala\",\n" +
            "\t\t\"Kaduwela\",\n" +
            "\t\t\"Kahawala\",\n" +
            "\t\t\"Kalatuwawa\",\n" +
            "\t\t\"Kalubowila\",\n" +
            "\t\t\"Kiriwattuduwa\",\n" +
            "\t\t\"Kohuwala\",\n" +
            "\t\t\"Kolonnawa\",\n" +
            "\t\t\"Kosgama\",\n" +
            "\t\t\"Kotahena\",\n" +
            "\t\t\"Kotikawatta\",\n" +
            "\t\t\"Kottawa\",\n" +
            "\t\t\"Madapatha\",\n" +
            "\t\t\"Maharagama\",\n" +
            "\t\t\"Malabe\",\n" +
            "\t\t\"Meegoda\",\n" +
            "\t\t\"Moratuwa\",\n" +
            "\t\t\"Mount Lavinia\",\n" +
            "\t\t\"Mullegama\",\n" +
            "\t\t\"Mulleriyawa\",\n" +
            "\t\t\"Mutwal\",\n" +
            "\t\t\"Napawela\",\n" +
            "\t\t\"Narahenpita\",\n" +
            "\t\t\"Nugegoda\",\n" +
            "\t\t\"Padukka\",\n" +
            "\t\t\"Pannipitiya\",\n" +
            "\t\t\"Piliyandala\",\n" +
            "\t\t\"Pita Kotte\",\n" +
            "\t\t\"Pitipana Homagama\",\n" +
            "\t\t\"Polgasowita\",\n" +
            "\t\t\"Puwakpitiya\",\n" +
            "\t\t\"Rajagiriya\",\n" +
            "\t\t\"Ranala\",\n" +
            "\t\t\"Ratmalana\",\n" +
            "\t\t\"Siddamulla\",\n" +
            "\t\t\"Sri Jayewardenepura\",\n" +
            "\t\t\"Talawatugoda\",\n" +
            "\t\t\"Tummodara\",\n" +
            "\t\t\"Waga\",\n" +
            "\t\t\"Watareka\",\n" +
            "\t\t\"Wijerama\",\n" +
            "\t\t\"Agaliya\",\n" +
            "\t\t\"Ahangama\",\n" +
            "\t\t\"Ahungalla\",\n" +
            "\t\t\"Akmeemana\",\n" +
            "\t\t\"Aluthwala\",\n" +
            "\t\t\"Ambalangoda\",\n" +
            "\t\t\"Ampegama\",\n" +
            "\t\t\"Amugoda\",\n" +
            "\t\t\"Anangoda\",\n" +
            "\t\t\"Angulugaha\",\n" +
            "\t\t\"Ankokkawala\",\n" +
            "\t\t\"Baddegama\",\n" +
            "\t\t\"Balapitiya\",\n" +
            "\t\t\"Banagala\",\n" +
            "\t\t\"Batapola\",\n" +
            "\t\t\"Bentota\",\n" +
            "\t\t\"Boossa\",\n" +
            "\t\t\"Dikkumbura\",\n" +
            "\t\t\"Dodanduwa\",\n" +
            "\t\t\"Ella Tanabaddegama\",\n" +
            "\t\t\"Elpitiya\",\n" +
            "\t\t\"Ethkandura\",\n" +
            "\t\t\"Galle\",\n" +
            "\t\t\"Ganegoda\",\n" +
            "\t\t\"Ginimellagaha\",\n" +
            "\t\t\"Gintota\",\n" +
            "\t\t\"Godahena\",\n" +
            "\t\t\"Gonagalpura\",\n" +
            "\t\t\"Gonamulla Junction\",\n" +
            "\t\t\"Gonapinuwala\",\n" +
            "\t\t\"Habaraduwa\",\n" +
            "\t\t\"Haburugala\",\n" +
            "\t\t\"Halvitigala Colony\",\n" +
            "\t\t\"Hawpe\",\n" +
            "\t\t\"Hikkaduwa\",\n" +
            "\t\t\"Hiniduma\",\n" +
            "\t\t\"Hiyare\",\n" +
            "\t\t\"Ihala\",\n" +
            "\t\t\"Walpola\",\n" +
            "\t\t\"Kahaduwa\",\n" +
            "\t\t\"Kahawa\",\n" +
            "\t\t\"Kananke Bazaar\",\n" +
            "\t\t\"Karagoda\",\n" +
            "\t\t\"Karandeniya\",\n" +
            "\t\t\"Kosgoda\",\n" +
            "\t\t\"Kottawagama\",\n" +
            "\t\t\"Kuleegoda\",\n" +
            "\t\t\"lhalahewessa\",\n" +
            "\t\t\"lmaduwa\",\n" +
            "\t\t\"lnduruwa\",\n" +
            "\t\t\"Magedara\",\n" +
            "\t\t\"Malgalla Talangalla\",\n" +
            "\t\t\"Mapalagama\",\n" +
            "\t\t\"Mapalagama Central\",\n" +
            "\t\t\"Mattaka\",\n" +
            "\t\t\"Meda-Keembiya\",\n" +
            "\t\t\"Meetiyagoda\",\n" +
            "\t\t\"Miriswatta\",\n" +
            "\t\t\"Nagoda\",\n" +
            "\t\t\"Nakiyadeniya\",\n" +
            "\t\t\"Nawadagala\",\n" +
            "\t\t\"Neluwa\",\n" +
            "\t\t\"Nindana\",\n" +
            "\t\t\"Opatha\",\n" +
            "\t\t\"Panangala\",\n" +
            "\t\t\"Pannimulla Panagoda\",\n" +
            "\t\t\"Parana ThanaYamgoda\",\n" +
            "\t\t\"Pitigala\",\n" +
            "\t\t\"Poddala\",\n" +
            "\t\t\"Porawagama\",\n" +
            "\t\t\"Rantotuwila\",\n" +
            "\t\t\"Ratgama\",\n" +
            "\t\t\"Talagampola\",\n" +
            "\t\t\"Talgaspe\",\n" +
            "\t\t\"Talgaswela\",\n" +
            "\t\t\"Talpe\",\n" +
            "\t\t\"Tawalama\",\n" +
            "\t\t\"Tiranagama\",\n" +
            "\t\t\"Udalamatta\",\n" +
            "\t\t\"Udugama\",\n" +
            "\t\t\"Uluvitike\",\n" +
            "\t\t\"Unawatuna\",\n" +
            "\t\t\"Unenwitiya\",\n" +
            "\t\t\"Uragaha\",\n" +
            "\t\t\"Uragasmanhandiya\",\n" +
            "\t\t\"Wakwella\",\n" +
            "\t\t\"Walahanduwa\",\n" +
            "\t\t\"Wanchawela\",\n" +
            "\t\t\"Wanduramba\",\n" +
            "\t\t\"Warukandeniya\",\n" +
            "\t\t\"Watugedara\",\n" +
            "\t\t\"Weihena\",\n" +
            "\t\t\"Yakkalamulla\",\n" +
            "\t\t\"Yatalamatta\",\n" +
            "\t\t\"Akaragama\",\n" +
            "\t\t\"Alawala\",\n" +
            "\t\t\"Ambagaspitiya\",\n" +
            "\t\t\"Ambepussa\",\n" +
            "\t\t\"Andiambalama\",\n" +
            "\t\t\"Attanagalla\",\n" +
            "\t\t\"Badalgama\",\n" +
            "\t\t\"Banduragoda\",\n" +
            "\t\t\"Batuwatta\",\n" +
            "\t\t\"Bemmulla\",\n" +
            "\t\t\"Biyagama\",\n" +
            "\t\t\"Biyagama IPZ\",\n" +
            "\t\t\"Bokalagama\",\n" +
            "\t\t\"Bopagama\",\n" +
            "\t\t\"Buthpitiya\",\n" +
            "\t\t\"Dagonna\",\n" +
            "\t\t\"Danowita\",\n" +
            "\t\t\"Debahera\",\n" +
            "\t\t\"Dekatana\",\n" +
            "\t\t\"Delgoda\",\n" +
            "\t\t\"Delwagura\",\n" +
            "\t\t\"Demalagama\",\n" +
            "\t\t\"Demanhandiya\",\n" +
            "\t\t\"Dewalapola\",\n" +
            "\t\t\"Divulapitiya\",\n" +
            "\t\t\"Divuldeniya\",\n" +
            "\t\t\"Dompe\",\n" +
            "\t\t\"Dunagaha\",\n" +
            "\t\t\"Ekala\",\n" +
            "\t\t\"Ellakkala\",\n" +
            "\t\t\"Essella\",\n" +
            "\t\t\"Gampaha\",\n" +
            "\t\t\"Ganemulla\",\n" +
            "\t\t\"GonawalaWP\",\n" +
            "\t\t\"Heiyanthuduwa\",\n" +
            "\t\t\"Hendala\",\n" +
            "\t\t\"Henegama\",\n" +
            "\t\t\"Hinatiyana Madawala\",\n" +
            "\t\t\"Hiswella\",\n" +
            "\t\t\"Horampella\",\n" +
            "\t\t\"Hunumulla\",\n" +
            "\t\t\"Ihala Madampella\",\n" +
            "\t\t\"Imbulgoda\",\n" +
            "\t\t\"Ja-Ela\",\n" +
            "\t\t\"Kadawatha\",\n" +
            "\t\t\"Kahatowita\",\n" +
            "\t\t\"Kalagedihena\",\n" +
            "\t\t\"Kaleliya\",\n" +
            "\t\t\"Kaluaggala\",\n" +
            "\t\t\"Kandana\",\n" +
            "\t\t\"Kapugoda\",\n" +
            "\t\t\"Kapuwatta\",\n" +
            "\t\t\"Katana\",\n" +
            "\t\t\"Katunayake\",\n" +
            "\t\t\"Katunayake Air Force Camp\",\n" +
            "\t\t\"Katuwellegama\",\n" +
            "\t\t\"Kelaniya\",\n" +
            "\t\t\"Kimbulapitiya\",\n" +
            "\t\t\"Kiribathgoda\",\n" +
            "\t\t\"Kirindiwela\",\n" +
            "\t\t\"Kitalawalana\",\n" +
            "\t\t\"Kitulwala\",\n" +
            "\t\t\"Kochchikade\",\n" +
            "\t\t\"Kotadeniyawa\",\n" +
            "\t\t\"Kotugoda\",\n" +
            "\t\t\"Kumbaloluwa\",\n" +
            "\t\t\"Loluwagoda\",\n" +
            "\t\t\"Lunugama\",\n" +
            "\t\t\"Mabodale\",\n" +
            "\t\t\"Madelgamuwa\",\n" +
            "\t\t\"Makewita\",\n" +
            "\t\t\"Makola\",\n" +
            "\t\t\"Malwana\",\n" +
            "\t\t\"Mandawala\",\n" +
            "\t\t\"Marandagahamula\",\n" +
            "\t\t\"Mellawagedara\",\n" +
            "\t\t\"Minuwangoda\",\n" +
            "\t\t\"Mirigama\",\n" +
            "\t\t\"Mithirigala\",\n" +
            "\t\t\"Muddaragama\",\n" +
            "\t\t\"Mudungoda\",\n" +
            "\t\t\"Naranwala\",\n" +
            "\t\t\"Nawana\",\n" +
            "\t\t\"Nedungamuwa\",\n" +
            "\t\t\"Negombo\",\n" +
            "\t\t\"Nikahetikanda\",\n" +
            "\t\t\"Nittambuwa\",\n" +
            "\t\t\"Niwandama\",\n" +
            "\t\t\"Pallewela\",\n" +
            "\t\t\"Pamunugama\",\n" +
            "\t\t\"Pamunuwatta\",\n" +
            "\t\t\"Pasyala\",\n" +
            "\t\t\"Peliyagoda\",\n" +
            "\t\t\"Pepiliyawala\",\n" +
            "\t\t\"Pethiyagoda\",\n" +
            "\t\t\"Polpithimukulana\",\n" +
            "\t\t\"Pugoda\",\n" +
            "\t\t\"Radawadunna\",\n" +
            "\t\t\"Radawana\",\n" +
            "\t\t\"Raddolugama\",\n" +
            "\t\t\"Ragama\",\n" +
            "\t\t\"Ruggahawila\",\n" +
            "\t\t\"Rukmale\",\n" +
            "\t\t\"Seeduwa\",\n" +
            "\t\t\"Siyambalape\",\n" +
            "\t\t\"Talahena\",\n" +
            "\t\t\"Thimbirigaskatuwa\",\n" +
            "\t\t\"Tittapattara\",\n" +
            "\t\t\"Udathuthiripitiya\",\n" +
            "\t\t\"Udugampola\",\n" +
            "\t\t\"Uggalboda\",\n" +
            "\t\t\"Urapola\",\n" +
            "\t\t\"Uswetakeiyawa\",\n" +
            "\t\t\"Veyangoda\",\n" +
            "\t\t\"Walgammulla\",\n" +
            "\t\t\"Walpita\",\n" +
            "\t\t\"Wanaluwewa\",\n" +
            "\t\t\"Wathurugama\",\n" +
            "\t\t\"Watinapaha\",\n" +
            "\t\t\"Wattala\",\n" +
            "\t\t\"Weboda\",\n" +
            "\t\t\"Wegowwa\",\n" +
            "\t\t\"Weliveriya\",\n" +
            "\t\t\"Weweldeniya\",\n" +
            "\t\t\"Yakkala\",\n" +
            "\t\t\"Ambalantota\",\n" +
            "\t\t\"Angunakolapelessa\",\n" +
            "\t\t\"Bandagiriya Colony\",\n" +
            "\t\t\"Barawakumbuka\",\n" +
            "\t\t\"Beliatta\",\n" +
            "\t\t\"Beragama\",\n" +
            "\t\t\"Beralihela\",\n" +
            "\t\t\"Bowalagama\",\n" +
            "\t\t\"Bundala\",\n" +
            "\t\t\"Ellagala\",\n" +
            "\t\t\"Gangulandeniya\",\n" +
            "\t\t\"Getamanna\",\n" +
            "\t\t\"Goda Koggalla\",\n" +
            "\t\t\"Gonagamuwa Uduwila\",\n" +
            "\t\t\"Gonnoruwa\",\n" +
            "\t\t\"Hakuruwela\",\n" +
            "\t\t\"Hambantota\",\n" +
            "\t\t\"Horewelagoda\",\n" +
            "\t\t\"Hungama\",\n" +
            "\t\t\"Ihala Beligalla\",\n" +
            "\t\t\"Ittademaliya\",\n" +
            "\t\t\"Julampitiya\",\n" +
            "\t\t\"Kahandamodara\",\n" +
            "\t\t\"Kariyamaditta\",\n" +
            "\t\t\"Katuwana\",\n" +
            "\t\t\"Kawantissapura\",\n" +
            "\t\t\"Kirama\",\n" +
            "\t\t\"Kirinda\",\n" +
            "\t\t\"Lunama\",\n" +
            "\t\t\"Lunugamwehera\",\n" +
            "\t\t\"Magama\",\n" +
            "\t\t\"Mahagalwewa\",\n" +
            "\t\t\"Mamadala\",\n" +
            "\t\t\"Medamulana\",\n" +
            "\t\t\"Middeniya\",\n" +
            "\t\t\"Migahajandur\",\n" +
            "\t\t\"Modarawana\",\n" +
            "\t\t\"Mulkirigala\",\n" +
            "\t\t\"Nakulugamuwa\",\n" +
            "\t\t\"Netolpitiya\",\n" +
            "\t\t\"Nihiluwa\",\n" +
            "\t\t\"Padawkema\",\n" +
            "\t\t\"Pahala Andarawewa\",\n" +
            "\t\t\"Pallekanda\",\n" +
            "\t\t\"Rammalawarapitiya\",\n" +
            "\t\t\"Ranakeliya\",\n" +
            "\t\t\"Ranmuduwewa\",\n" +
            "\t\t\"Ranna\",\n" +
            "\t\t\"Ratmalwala\",\n" +
            "\t\t\"RU/Ridiyagama\",\n" +
            "\t\t\"Sooriyawewa Town\",\n" +
            "\t\t\"Tangalla\",\n" +
            "\t\t\"Tissamaharama\",\n" +
            "\t\t\"Uda Gomadiya\",\n" +
            "\t\t\"Udamattala\",\n" +
            "\t\t\"Uswewa\",\n" +
            "\t\t\"Vitharandeniya\",\n" +
            "\t\t\"Walasmulla\",\n" +
            "\t\t\"Weeraketiya\",\n" +
            "\t\t\"Weerawila\",\n" +
            "\t\t\"Weerawila NewTown\",\n" +
            "\t\t\"Wekandawela\",\n" +
            "\t\t\"Weligatta\",\n" +
            "\t\t\"Yatigala\",\n" +
            "\t\t\"Allaipiddi\",\n" +
            "\t\t\"Allaveddi\",\n" +
            "\t\t\"Alvai\",\n" +
            "\t\t\"Anaicoddai\",\n" +
            "\t\t\"Analaitivu\",\n" +
            "\t\t\"Atchuveli\",\n" +
            "\t\t\"Chankanai\",\n" +
            "\t\t\"Chavakachcheri\",\n" +
            "\t\t\"Chullipuram\",\n" +
            "\t\t\"Chundikuli\",\n" +
            "\t\t\"Chunnakam\",\n" +
            "\t\t\"Delft\",\n" +
            "\t\t\"DelftWest\",\n" +
            "\t\t\"Eluvaitivu\",\n" +
            "\t\t\"Erlalai\",\n" +
            "\t\t\"Jaffna\",\n" +
            "\t\t\"Kaitadi\",\n" +
            "\t\t\"Kankesanthurai\",\n" +
            "\t\t\"Karainagar\",\n" +
            "\t\t\"Karaveddi\",\n" +
            "\t\t\"Kayts\",\n" +
            "\t\t\"Kodikamam\",\n" +
            "\t\t\"Kokuvil\",\n" +
            "\t\t\"Kondavil\",\n" +
            "\t\t\"Kopay\",\n" +
            "\t\t\"Kudatanai\",\n" +
            "\t\t\"llavalai\",\n" +
            "\t\t\"Mallakam\",\n" +
            "\t\t\"Manipay\",\n" +
            "\t\t\"Mathagal\",\n" +
            "\t\t\"Meesalai\",\n" +
            "\t\t\"Mirusuvil\",\n" +
            "\t\t\"Nagar Kovil\",\n" +
            "\t\t\"Nainathivu\",\n" +
            "\t\t\"Neervely\",\n" +
            "\t\t\"Pandaterippu\",\n" +
            "\t\t\"Point Pedro\",\n" +
            "\t\t\"Pungudutivu\",\n" +
            "\t\t\"Putur\",\n" +
            "\t\t\"Sandilipay\",\n" +
            "\t\t\"Sithankemy\",\n" +
            "\t\t\"Tellippallai\",\n" +
            "\t\t\"Thondamanaru\",\n" +
            "\t\t\"Urumpirai\",\n" +
            "\t\t\"Vaddukoddai\",\n" +
            "\t\t\"Valvettithurai\",\n" +
            "\t\t\"Vannarponnai\",\n" +
            "\t\t\"Varany\",\n" +
            "\t\t\"Vasavilan\",\n" +
            "\t\t\"Velanai\",\n" +
            "\t\t\"Agalawatta\",\n" +
            "\t\t\"Alubomulla\",\n" +
            "\t\t\"Alutgama\",\n" +
            "\t\t\"Anguruwatota\",\n" +
            "\t\t\"Baduraliya\",\n" +
            "\t\t\"Bandaragama\",\n" +
            "\t\t\"Bellana\",\n" +
            "\t\t\"Beruwala\",\n" +
            "\t\t\"Bolossagama\",\n" +
            "\t\t\"Bombuwala\",\n" +
            "\t\t\"Boralugoda\",\n" +
            "\t\t\"Bulathsinhala\",\n" +
            "\t\t\"Danawala Thiniyawala\",\n" +
            "\t\t\"Delmella\",\n" +
            "\t\t\"Dharga Town\",\n" +
            "\t\t\"Diwalakada\",\n" +
            "\t\t\"Dodangoda\",\n" +
            "\t\t\"Dombagoda\",\n" +
            "\t\t\"Galpatha\",\n" +
            "\t\t\"Gamagoda\",\n" +
            "\t\t\"Gonapola Junction\",\n" +
            "\t\t\"Govinna\",\n" +
            "\t\t\"Gurulubadda\",\n" +
            "\t\t\"Halkandawila\",\n" +
            "\t\t\"Haltota\",\n" +
            "\t\t\"Halwala\",\n" +
            "\t\t\"Halwatura\",\n" +
            "\t\t\"Hedigalla Colony\",\n" +
            "\t\t\"Horana\",\n" +
            "\t\t\"Ittapana\",\n" +
            "\t\t\"Kalawila Kiranthidiya\",\n" +
            "\t\t\"Kalutara\",\n" +
            "\t\t\"Kananwila\",\n" +
            "\t\t\"Kandanagama\",\n" +
            "\t\t\"Kehelwatta\",\n" +
            "\t\t\"Kelinkanda\",\n" +
            "\t\t\"Kitulgoda\",\n" +
            "\t\t\"Koholana\",\n" +
            "\t\t\"Kuda Uduwa\",\n" +
            "\t\t\"lngiriya\",\n" +
            "\t\t\"Maggona\",\n" +
            "\t\t\"Mahagama\",\n" +
            "\t\t\"Mahakalupahana\",\n" +
            "\t\t\"Matugama\",\n" +
            "\t\t\"Meegahatenna\",\n" +
            "\t\t\"Meegama\",\n" +
            "\t\t\"Millaniya\",\n" +
            "\t\t\"Millewa\",\n" +
            "\t\t\"Miwanapalana\",\n" +
            "\t\t\"Molkawa\",\n" +
            "\t\t\"Morapitiya\",\n" +
            "\t\t\"Morontuduwa\",\n" +
            "\t\t\"Nawattuduwa\",\n" +
            "\t\t\"Neboda\",\n" +
            "\t\t\"Padagoda\",\n" +
            "\t\t\"Pahalahewessa\",\n" +
            "\t\t\"Paiyagala\",\n" +
            "\t\t\"Panadura\",\n" +
            "\t\t\"Pannila\",\n" +
            "\t\t\"Paragastota\",\n" +
            "\t\t\"Paragoda\",\n" +
            "\t\t\"Paraigama\",\n" +
            "\t\t\"Pelanda\",\n" +
            "\t\t\"Pelawatta\",\n" +
            "\t\t\"Pokunuwita\",\n" +
            "\t\t\"Polgampola\",\n" +
            "\t\t\"Poruwedanda\",\n" +
            "\t\t\"Remunagoda\",\n" +
            "\t\t\"Tebuwana\",\n" +
            "\t\t\"Uduwara\",\n" +
            "\t\t\"Utumgama\",\n" +
            "\t\t\"Veyangalla\",\n" +
            "\t\t\"Wadduwa\",\n" +
            "\t\t\"Walagedara\",\n" +
            "\t\t\"Walallawita\",\n" +
            "\t\t\"Waskaduwa\",\n" +
            "\t\t\"Welipenna\",\n" +
            "\t\t\"Welmilla Junction\",\n" +
            "\t\t\"Yagirala\",\n" +
            "\t\t\"Yatadolawatta\",\n" +
            "\t\t\"Yatawara Junction\",\n" +
            "\t\t\"Akurana\",\n" +
            "\t\t\"Alawatugoda\",\n" +
            "\t\t\"Aludeniya\",\n" +
            "\t\t\"Ambagahapelessa\",\n" +
            "\t\t\"Ambatenna\",\n" +
            "\t\t\"Ampitiya\",\n" +
            "\t\t\"Ankumbura\",\n" +
            "\t\t\"Atabage\",\n" +
            "\t\t\"Balana\",\n" +
            "\t\t\"Bambaragahaela\",\n" +
            "\t\t\"Barawardhana Oya\",\n" +
            "\t\t\"Batagolladeniya\",\n" +
            "\t\t\"Batugoda\",\n" +
            "\t\t\"Batumulla\",\n" +
            "\t\t\"Bawlana\",\n" +
            "\t\t\"Bopana\",\n" +
            "\t\t\"Danture\",\n" +
            "\t\t\"Dedunupitiya\",\n" +
            "\t\t\"Dekinda\",\n" +
            "\t\t\"Deltota\",\n" +
            "\t\t\"Dolapihilla\",\n" +
            "\t\t\"Dolosbage\",\n" +
            "\t\t\"Doluwa\",\n" +
            "\t\t\"Doragamuwa\",\n" +
            "\t\t\"Dunuwila\",\n" +
            "\t\t\"Ekiriya\",\n" +
            "\t\t\"Elamulla\",\n" +
            "\t\t\"Etulgama\",\n" +
            "\t\t\"Galaboda\",\n" +
            "\t\t\"Galagedara\",\n" +
            "\t\t\"Galaha\",\n" +
            "\t\t\"Galhinna\",\n" +
            "\t\t\"Gallellagama\",\n" +
            "\t\t\"Gampola\",\n" +
            "\t\t\"Gelioya\",\n" +
            "\t\t\"Godamunna\",\n" +
            "\t\t\"Gomagoda\",\n" +
            "\t\t\"Gonagantenna\",\n" +
            "\t\t\"Gonawalapatana\",\n" +
            "\t\t\"Gunnepana\",\n" +
            "\t\t\"Gurudeniya\",\n" +
            "\t\t\"Halloluwa\",\n" +
            "\t\t\"Handaganawa\",\n" +
            "\t\t\"Handawalapitiya\",\n" +
            "\t\t\"Handessa\",\n" +
            "\t\t\"Hanguranketha\",\n" +
            "\t\t\"Harankahawa\",\n" +
            "\t\t\"Hasalaka\",\n" +
            "\t\t\"Hataraliyadda\",\n" +
            "\t\t\"Hewaheta\",\n" +
            "\t\t\"Hindagala\",\n" +
            "\t\t\"Hondiyadeniya\",\n" +
            "\t\t\"Hunnasgiriya\",\n" +
            "\t\t\"Jambugahapitiya\",\n" +
            "\t\t\"Kadugannawa\",\n" +
            "\t\t\"Kahataliyadda\",\n" +
            "\t\t\"Kalugala\",\n" +
            "\t\t\"Kandy\",\n" +
            "\t\t\"Kapuliyadde\",\n" +
            "\t\t\"Karandagolla\",\n" +
            "\t\t\"Katugastota\",\n" +
            "\t\t\"Kengalla\",\n" +
            "\t\t\"Ketakumbura\",\n" +
            "\t\t\"Ketawala Leula\",\n" +
            "\t\t\"Kiribathkumbura\",\n" +
            "\t\t\"Kobonila\",\n" +
            "\t\t\"Kolabissa\",\n" +
            "\t\t\"Kolongoda\",\n" +
            "\t\t\"Kulugammana\",\n" +
            "\t\t\"Kumbukkandura\",\n" +
            "\t\t\"Kumburegama\",\n" +
            "\t\t\"Kundasale\",\n" +
            "\t\t\"Leemagahakotuwa\",\n" +
            "\t\t\"lhala Kobbekaduwa\",\n" +
            "\t\t\"lllagolla\",\n" +
            "\t\t\"Lunuketiya Maditta\",\n" +
            "\t\t\"Madawala Bazaar\",\n" +
            "\t\t\"Madugalla\",\n" +
            "\t\t\"Madulkele\",\n" +
            "\t\t\"Mahadoraliyadda\",\n" +
            "\t\t\"Mahamedagama\",\n" +
            "\t\t\"Mailapitiya\",\n" +
            "\t\t\"Makkanigama\",\n" +
            "\t\t\"Makuldeniya\",\n" +
            "\t\t\"Mandaram Nuwara\",\n" +
            "\t\t\"Mapakanda\",\n" +
            "\t\t\"Marassana\",\n" +
            "\t\t\"Marymount Colony\",\n" +
            "\t\t\"Maturata\",\n" +
            "\t\t\"Mawatura\",\n" +
            "\t\t\"Medamahanuwara\",\n" +
            "\t\t\"Medawala Harispattuwa\",\n" +
            "\t\t\"Meetalawa\",\n" +
            "\t\t\"Megoda Kalugamuwa\",\n" +
            "\t\t\"Menikdiwela\",\n" +
            "\t\t\"Menikhinna\",\n" +
            "\t\t\"Mimure\",\n" +
            "\t\t\"Minigamuwa\",\n" +
            "\t\t\"Minipe\",\n" +
            "\t\t\"Murutalawa\",\n" +
            "\t\t\"Muruthagahamulla\",\n" +
            "\t\t\"Naranpanawa\",\n" +
            "\t\t\"Nattarampotha\",\n" +
            "\t\t\"Nawalapitiya\",\n" +
            "\t\t\"Nillambe\",\n" +
            "\t\t\"Nugaliyadda\",\n" +
            "\t\t\"Nugawela\",\n" +
            "\t\t\"Pallebowala\",\n" +
            "\t\t\"Pallekotuwa\",\n" +
            "\t\t\"Panvila\",\n" +
            "\t\t\"Panwilatenna\",\n" +
            "\t\t\"Paradeka\",\n" +
            "\t\t\"Pasbage\",\n" +
            "\t\t\"Pattitalawa\",\n" +
            "\t\t\"Pattiya Watta\",\n" +
            "\t\t\"Penideniya\",\n" +
            "\t\t\"Peradeniya\",\n" +
            "\t\t\"Pilawala\",\n" +
            "\t\t\"Pilimatalawa\",\n" +
            "\t\t\"Poholiyadda\",\n" +
            "\t\t\"Polgolla\",\n" +
            "\t\t\"Pujapitiya\",\n" +
            "\t\t\"Pupuressa\",\n" +
            "\t\t\"Pussellawa\",\n" +
            "\t\t\"Putuhapuwa\",\n" +
            "\t\t\"Rajawella\",\n" +
            "\t\t\"Rambukpitiya\",\n" +
            "\t\t\"Rambukwella\",\n" +
            "\t\t\"Rangala\",\n" +
            "\t\t\"Rantembe\",\n" +
            "\t\t\"Rathukohodigala\",\n" +
            "\t\t\"Rikillagaskada\",\n" +
            "\t\t\"Sangarajapura\",\n" +
            "\t\t\"Senarathwela\",\n" +
            "\t\t\"Talatuoya\",\n" +
            "\t\t\"Tawalantenna\",\n" +
            "\t\t\"Teldeniya\",\n" +
            "\t\t\"Tennekumbura\",\n" +
            "\t\t\"Uda Peradeniya\",\n" +
            "\t\t\"Udahentenna\",\n" +
            "\t\t\"Udahingulwala\",\n" +
            "\t\t\"Udatalawinna\",\n" +
            "\t\t\"Udawatta\",\n" +
            "\t\t\"Udispattuwa\",\n" +
            "\t\t\"Ududumbara\",\n" +
            "\t\t\"Uduwa\",\n" +
            "\t\t\"Uduwahinna\",\n" +
            "\t\t\"Uduwela\",\n" +
            "\t\t\"Ulapane\",\n" +
            "\t\t\"Ulpothagama\",\n" +
            "\t\t\"Unuwinna\",\n" +
            "\t\t\"Velamboda\",\n" +
            "\t\t\"Watagoda Harispattuwa\",\n" +
            "\t\t\"Wattappola\",\n" +
            "\t\t\"Wattegama\",\n" +
            "\t\t\"Weligalla\",\n" +
            "\t\t\"Weligampola\",\n" +
            "\t\t\"Wendaruwa\",\n" +
            "\t\t\"Weragantota\",\n" +
            "\t\t\"Werapitya\",\n" +
            "\t\t\"Werellagama\",\n" +
            "\t\t\"Wettawa\",\n" +
            "\t\t\"Wilanagama\",\n" +
            "\t\t\"Yahalatenna\",\n" +
            "\t\t\"Yatihalagala\",\n" +
            "\t\t\"Alawatura\",\n" +
            "\t\t\"Algama\",\n" +
            "\t\t\"Alutnuwara\",\n" +
            "\t\t\"Ambalakanda\",\n" +
            "\t\t\"Ambulugala\",\n" +
            "\t\t\"Amitirigala\",\n" +
            "\t\t\"Ampagala\",\n" +
            "\t\t\"Anhettigama\",\n" +
            "\t\t\"Aranayaka\",\n" +
            "\t\t\"Aruggammana\",\n" +
            "\t\t\"Atale\",\n" +
            "\t\t\"Batuwita\",\n" +
            "\t\t\"Berannawa\",\n" +
            "\t\t\"Boralankada\",\n" +
            "\t\t\"Bossella\",\n" +
            "\t\t\"Bulathkohupitiya\",\n" +
            "\t\t\"Damunupola\",\n" +
            "\t\t\"Debathgama\",\n" +
            "\t\t\"Dedugala\",\n" +
            "\t\t\"Deewala Pallegama\",\n" +
            "\t\t\"Dehiowita\",\n" +
            "\t\t\"Deldeniya\",\n" +
            "\t\t\"Deloluwa\",\n" +
            "\t\t\"Deraniyagala\",\n" +
            "\t\t\"Dewalegama\",\n" +
            "\t\t\"Dewanagala\",\n" +
            "\t\t\"Dombemada\",\n" +
            "\t\t\"Dorawaka\",\n" +
            "\t\t\"Dunumala\",\n" +
            "\t\t\"Galapitamada\",\n" +
            "\t\t\"Galatara\",\n" +
            "\t\t\"Galigamuwa Town\",\n" +
            "\t\t\"Gantuna\",\n" +
            "\t\t\"Gonagala\",\n" +
            "\t\t\"Hakahinna\",\n" +
            "\t\t\"Hakbellawaka\",\n" +
            "\t\t\"Helamada\",\n" +
            "\t\t\"Hemmatagama\",\n" +
            "\t\t\"Hettimulla\",\n" +
            "\t\t\"Hewadiwela\",\n" +
            "\t\t\"Hingula\",\n" +
            "\t\t\"Hinguralakanda\",\n" +
            "\t\t\"Hiriwadunna\",\n" +
            "\t\t\"Imbulana\",\n" +
            "\t\t\"Imbulgasdeniya\",\n" +
            "\t\t\"Kabagamuwa\",\n" +
            "\t\t\"Kannattota\",\n" +
            "\t\t\"Kegalle\",\n" +
            "\t\t\"Kehelpannala\",\n" +
            "\t\t\"Kitulgala\",\n" +
            "\t\t\"Kondeniya\",\n" +
            "\t\t\"Kotiyakumbura\",\n" +
            "\t\t\"Lewangama\",\n" +
            "\t\t\"Mahabage\",\n" +
            "\t\t\"Mahapallegama\",\n" +
            "\t\t\"Maharangalla\",\n" +
            "\t\t\"Makehelwala\",\n" +
            "\t\t\"Malalpola\",\n" +
            "\t\t\"Maliboda\",\n" +
            "\t\t\"Malmaduwa\",\n" +
            "\t\t\"Mawanella\",\n" +
            "\t\t\"Migastenna Sabara\",\n" +
            "\t\t\"Miyanawita\",\n" +
            "\t\t\"Molagoda\",\n" +
            "\t\t\"Morontota\",\n" +
            "\t\t\"Nelundeniya\",\n" +
            "\t\t\"Niyadurupola\",\n" +
            "\t\t\"Noori\",\n" +
            "\t\t\"Parape\",\n" +
            "\t\t\"Pattampitiya\",\n" +
            "\t\t\"Pitagaldeniya\",\n" +
            "\t\t\"Pothukoladeniya\",\n" +
            "\t\t\"Rambukkana\",\n" +
            "\t\t\"Ruwanwella\",\n" +
            "\t\t\"Seaforth Colony\",\n" +
            "\t\t\"Talgaspitiya\",\n" +
            "\t\t\"Teligama\",\n" +
            "\t\t\"Tholangamuwa\",\n" +
            "\t\t\"Thotawella\",\n" +
            "\t\t\"Tulhiriya\",\n" +
            "\t\t\"Tuntota\",\n" +
            "\t\t\"Udagaldeniya\",\n" +
            "\t\t\"Udapotha\",\n" +
            "\t\t\"Udumulla\",\n" +
            "\t\t\"Undugoda\",\n" +
            "\t\t\"Ussapitiya\",\n" +
            "\t\t\"Wahakula\",\n" +
            "\t\t\"Waharaka\",\n" +
            "\t\t\"Warakapola\",\n" +
            "\t\t\"Watura\",\n" +
            "\t\t\"Weeoya\",\n" +
            "\t\t\"Wegalla\",\n" +
            "\t\t\"Welihelatenna\",\n" +
            "\t\t\"Weragala\",\n" +
            "\t\t\"Yatagama\",\n" +
            "\t\t\"Yatapana\",\n" +
            "\t\t\"Yatiyantota\",\n" +
            "\t\t\"Yattogoda\",\n" +
            "\t\t\"Kilinochchi\",\n" +
            "\t\t\"Alahengama\",\n" +
            "\t\t\"Alahitiyawa\",\n" +
            "\t\t\"Alawatuwala\",\n" +
            "\t\t\"Alawwa\",\n" +
            "\t\t\"Ambakote\",\n" +
            "\t\t\"Ambanpola\",\n" +
            "\t\t\"Anhandiya\",\n" +
            "\t\t\"Anukkane\",\n" +
            "\t\t\"Aragoda\",\n" +
            "\t\t\"Ataragalla\",\n" +
            "\t\t\"Awulegama\",\n" +
            "\t\t\"Balalla\",\n" +
            "\t\t\"Bamunukotuwa\",\n" +
            "\t\t\"Bandara Koswatta\",\n" +
            "\t\t\"Bingiriya\",\n" +
            "\t\t\"Bogamulla\",\n" +
            "\t\t\"Bopitiya\",\n" +
            "\t\t\"Boraluwewa\",\n" +
            "\t\t\"Boyagane\",\n" +
            "\t\t\"Bujjomuwa\",\n" +
            "\t\t\"Buluwala\",\n" +
            "\t\t\"Dambadeniya\",\n" +
            "\t\t\"Daraluwa\",\n" +
            "\t\t\"Deegalla\",\n" +
            "\t\t\"Delwite\",\n" +
            "\t\t\"Demataluwa\",\n" +
            "\t\t\"Diddeniya\",\n" +
            "\t\t\"Digannewa\",\n" +
            "\t\t\"Divullegoda\",\n" +
            "\t\t\"Dodangaslanda\",\n" +
            "\t\t\"Doratiyawa\",\n" +
            "\t\t\"Dummalasuriya\",\n" +
            "\t\t\"Ehetuwewa\",\n" +
            "\t\t\"Elibichchiya\",\n" +
            "\t\t\"Embogama\",\n" +
            "\t\t\"Etungahakotuwa\",\n" +
            "\t\t\"Galgamuwa\",\n" +
            "\t\t\"Gallewa\",\n" +
            "\t\t\"Girathalana\",\n" +
            "\t\t\"Giriulla\",\n" +
            "\t\t\"Gokaralla\",\n" +
            "\t\t\"Gonawila\",\n" +
            "\t\t\"Halmillawewa\",\n" +
            "\t\t\"Hengamuwa\",\n" +
            "\t\t\"Hettipola\",\n" +
            "\t\t\"Hilogama\",\n" +
            "\t\t\"Hindagolla\",\n" +
            "\t\t\"Hiriyala Lenawa\",\n" +
            "\t\t\"Hiruwalpola\",\n" +
            "\t\t\"Horambawa\",\n" +
            "\t\t\"Hulogedara\",\n" +
            "\t\t\"Hulugalla\",\n" +
            "\t\t\"Hunupola\",\n" +
            "\t\t\"Ihala Gomugomuwa\",\n" +
            "\t\t\"Ihala Katugampala\",\n" +
            "\t\t\"Indulgodakanda\",\n" +
            "\t\t\"Inguruwatta\",\n" +
            "\t\t\"Iriyagolla\",\n" +
            "\t\t\"Ithanawatta\",\n" +
            "\t\t\"Kadigawa\",\n" +
            "\t\t\"Kahapathwala\",\n" +
            "\t\t\"Kalugamuwa\",\n" +
            "\t\t\"Kanadeniyawala\",\n" +
            "\t\t\"Kanattewewa\",\n" +
            "\t\t\"Karagahagedara\",\n" +
            "\t\t\"Karambe\",\n" +
            "\t\t\"Katupota\",\n" +
            "\t\t\"Kekunagolla\",\n" +
            "\t\t\"Keppitiwalana\",\n" +
            "\t\t\"Kimbulwanaoya\",\n" +
            "\t\t\"Kirimetiyawa\",\n" +
            "\t\t\"Kirindawa\",\n" +
            "\t\t\"Kirindigalla\",\n" +
            "\t\t\"Kithalawa\",\n" +
            "\t\t\"Kobeigane\",\n" +
            "\t\t\"Kohilagedara\",\n" +
            "\t\t\"Konwewa\",\n" +
            "\t\t\"Kosdeniya\",\n" +
            "\t\t\"Kosgolla\",\n" +
            "\t\t\"Kotawehera\",\n" +
            "\t\t\"Kudagalgamuwa\",\n" +
            "\t\t\"Kudakatnoruwa\",\n" +
            "\t\t\"Kuliyapitiya\",\n" +
            "\t\t\"Kumbukgeta\",\n" +
            "\t\t\"Kumbukwewa\",\n" +
            "\t\t\"Kuratihena\",\n" +
            "\t\t\"Kurunegala\",\n" +
            "\t\t\"Labbala\",\n" +
            "\t\t\"lbbagamuwa\",\n" +
            "\t\t\"lhala Kadigamuwa\",\n" +
            "\t\t\"llukhena\",\n" +
            "\t\t\"Lonahettiya\",\n" +
            "\t\t\"Madahapola\",\n" +
            "\t\t\"Madakumburumulla\",\n" +
            "\t\t\"Maduragoda\",\n" +
            "\t\t\"Maeliya\",\n" +
            "\t\t\"Magulagama\",\n" +
            "\t\t\"Mahagalkadawala\",\n" +
            "\t\t\"Mahagirilla\",\n" +
            "\t\t\"Mahamukalanyaya\",\n" +
            "\t\t\"Mahananneriya\",\n" +
            "\t\t\"Maharachchimulla\",\n" +
            "\t\t\"Maho\",\n" +
            "\t\t\"Makulewa\",\n" +
            "\t\t\"Makulpotha\",\n" +
            "\t\t\"Makulwewa\",\n" +
            "\t\t\"Malagane\",\n" +
            "\t\t\"Mandapola\",\n" +
            "\t\t\"Maspotha\",\n" +
            "\t\t\"Mawathagama\",\n" +
            "\t\t\"Medivawa\",\n" +
            "\t\t\"Meegalawa\",\n" +
            "\t\t\"Meetanwala\",\n" +
            "\t\t\"Meewellawa\",\n" +
            "\t\t\"Melsiripura\",\n" +
            "\t\t\"Metikumbura\",\n" +
            "\t\t\"Metiyagane\",\n" +
            "\t\t\"Minhettiya\",\n" +
            "\t\t\"Minuwangete\",\n" +
            "\t\t\"Mirihanagama\",\n" +
            "\t\t\"Monnekulama\",\n" +
            "\t\t\"Moragane\",\n" +
            "\t\t\"Moragollagama\",\n" +
            "\t\t\"Morathiha\",\n" +
            "\t\t\"Munamaldeniya\",\n" +
            "\t\t\"Muruthenge\",\n" +
            "\t\t\"Nabadewa\",\n" +
            "\t\t\"Nagollagama\",\n" +
            "\t\t\"Nagollagoda\",\n" +
            "\t\t\"Nakkawatta\",\n" +
            "\t\t\"Narammala\",\n" +
            "\t\t\"Narangoda\",\n" +
            "\t\t\"Nawatalwatta\",\n" +
            "\t\t\"Nelliya\",\n" +
            "\t\t\"Nikadalupotha\",\n" +
            "\t\t\"Nikaweratiya\",\n" +
            "\t\t\"Padeniya\",\n" +
            "\t\t\"Padiwela\",\n" +
            "\t\t\"Pahalagiribawa\",\n" +
            "\t\t\"Pahamune\",\n" +
            "\t\t\"Palukadawala\",\n" +
            "\t\t\"Panadaragama\",\n" +
            "\t\t\"Panagamuwa\",\n" +
            "\t\t\"Panaliya\",\n" +
            "\t\t\"Panliyadda\",\n" +
            "\t\t\"Pannala\",\n" +
            "\t\t\"Pansiyagama\",\n" +
            "\t\t\"Periyakadneluwa\",\n" +
            "\t\t\"Pihimbiya Ratmale\",\n" +
            "\t\t\"Pihimbuwa\",\n" +
            "\t\t\"Pilessa\",\n" +
            "\t\t\"Polgahawela\",\n" +
            "\t\t\"Polpitigama\",\n" +
            "\t\t\"Pothuhera\",\n" +
            "\t\t\"Puswelitenna\",\n" +
            "\t\t\"Ridibendiella\",\n" +
            "\t\t\"Ridigama\",\n" +
            "\t\t\"Saliya Asokapura\",\n" +
            "\t\t\"Sandalankawa\",\n" +
            "\t\t\"Sirisetagama\",\n" +
            "\t\t\"Siyambalangamuwa\",\n" +
            "\t\t\"Solepura\",\n" +
            "\t\t\"Solewewa\",\n" +
            "\t\t\"Sunandapura\",\n" +
            "\t\t\"Talawattegedara\",\n" +
            "\t\t\"Tambutta\",\n" +
            "\t\t\"Thalahitimulla\",\n" +
            "\t\t\"Thalakolawewa\",\n" +
            "\t\t\"Thalwita\",\n" +
            "\t\t\"Thambagalla\",\n" +
            "\t\t\"Tharana Udawela\",\n" +
            "\t\t\"Thimbiriyawa\",\n" +
            "\t\t\"Tisogama\",\n" +
            "\t\t\"Torayaya\",\n" +
            "\t\t\"Tuttiripitigama\",\n" +
            "\t\t\"Udubaddawa\",\n" +
            "\t\t\"Uhumiya\",\n" +
            "\t\t\"Ulpotha Pallekele\",\n" +
            "\t\t\"Usgala Siyabmalangamuwa\",\n" +
            "\t\t\"Wadakada\",\n" +
            "\t\t\"Wadumunnegedara\",\n" +
            "\t\t\"Walakumburumulla\",\n" +
            "\t\t\"Wannigama\",\n" +
            "\t\t\"Wannikudawewa\",\n" +
            "\t\t\"Wannilhalagama\",\n" +
            "\t\t\"Wannirasnayakapura\",\n" +
            "\t\t\"Warawewa\",\n" +
            "\t\t\"Wariyapola\",\n" +
            "\t\t\"Watuwatta\",\n" +
            "\t\t\"Weerapokuna\",\n" +
            "\t\t\"Welawa Juncton\",\n" +
            "\t\t\"Welipennagahamulla\",\n" +
            "\t\t\"Wellagala\",\n" +
            "\t\t\"Wellarawa\",\n" +
            "\t\t\"Wellawa\",\n" +
            "\t\t\"Welpalla\",\n" +
            "\t\t\"Wennoruwa\",\n" +
            "\t\t\"Weuda\",\n" +
            "\t\t\"Wewagama\",\n" +
            "\t\t\"Yakwila\",\n" +
            "\t\t\"Yatigaloluwa\",\n" +
            "\t\t\"Adampan\",\n" +
            "\t\t\"Arippu\",\n" +
            "\t\t\"Athimottai\",\n" +
            "\t\t\"Chilavathurai\",\n" +
            "\t\t\"Erukkalampiddy\",\n" +
            "\t\t\"llluppaikadavai\",\n" +
            "\t\t\"Madhu Church\",\n" +
            "\t\t\"Madhu Road\",\n" +
            "\t\t\"Mannar\",\n" +
            "\t\t\"Marichchi Kaddi\",\n" +
            "\t\t\"Murunkan\",\n" +
            "\t\t\"Nanattan\",\n" +
            "\t\t\"P.P.Potkemy\",\n" +
            "\t\t\"Palampiddy\",\n" +
            "\t\t\"Periyakunchikulam\",\n" +
            "\t\t\"Periyamadhu\",\n" +
            "\t\t\"Pesalai\",\n" +
            "\t\t\"Talaimannar\",\n" +
            "\t\t\"Temple\",\n" +
            "\t\t\"Tharapuram\",\n" +
            "\t\t\"Thiruketheeswaram Temple\",\n" +
            "\t\t\"Uyilankulam\",\n" +
            "\t\t\"Vaddakandal\",\n" +
            "\t\t\"Vankalai\",\n" +
            "\t\t\"Vellan Kulam\",\n" +
            "\t\t\"Vidataltivu\",\n" +
            "\t\t\"Akuramboda\",\n" +
            "\t\t\"Alwatta\",\n" +
            "\t\t\"Ambana\",\n" +
            "\t\t\"Ataragallewa\",\n" +
            "\t\t\"Bambaragaswewa\",\n" +
            "\t\t\"Beligamuwa\",\n" +
            "\t\t\"Dambulla\",\n" +
            "\t\t\"Dankanda\",\n" +
            "\t\t\"Devagiriya\",\n" +
            "\t\t\"Dewahuwa\",\n" +
            "\t\t\"Dullewa\",\n" +
            "\t\t\"Dunkolawatta\",\n" +
            "\t\t\"Dunuwilapitiya\",\n" +
            "\t\t\"Elkaduwa\",\n" +
            "\t\t\"Erawula Junction\",\n" +
            "\t\t\"Etanawala\",\n" +
            "\t\t\"Galewela\",\n" +
            "\t\t\"Gammaduwa\",\n" +
            "\t\t\"Gangala Puwakpitiya\",\n" +
            "\t\t\"Handungamuwa\",\n" +
            "\t\t\"Hattota Amuna\",\n" +
            "\t\t\"Imbulgolla\",\n" +
            "\t\t\"Inamaluwa\",\n" +
            "\t\t\"Kaikawala\",\n" +
            "\t\t\"Kalundawa\",\n" +
            "\t\t\"Kandalama\",\n" +
            "\t\t\"Karagahinna\",\n" +
            "\t\t\"Katudeniya\",\n" +
            "\t\t\"Kavudupelella\",\n" +
            "\t\t\"Kibissa\",\n" +
            "\t\t\"Kiwula\",\n" +
            "\t\t\"Kongahawela\",\n" +
            "\t\t\"Laggala Pallegama\",\n" +
            "\t\t\"Leliambe\",\n" +
            "\t\t\"Lenadora\",\n" +
            "\t\t\"lllukkumbura\",\n" +
            "\t\t\"Madawala Ulpotha\",\n" +
            "\t\t\"Madipola\",\n" +
            "\t\t\"Mahawela\",\n" +
            "\t\t\"Mananwatta\",\n" +
            "\t\t\"Maraka\",\n" +
            "\t\t\"Matale\",\n" +
            "\t\t\"Melipitiya\",\n" +
            "\t\t\"Metihakka\",\n" +
            "\t\t\"Millawana\",\n" +
            "\t\t\"Muwandeniya\",\n" +
            "\t\t\"Nalanda\",\n" +
            "\t\t\"Naula\",\n" +
            "\t\t\"Nugagolla\",\n" +
            "\t\t\"Opalgala\",\n" +
            "\t\t\"Ovilikanda\",\n" +
            "\t\t\"Palapathwela\",\n" +
            "\t\t\"Pallepola\",\n" +
            "\t\t\"Perakanatta\",\n" +
            "\t\t\"Pubbiliya\",\n" +
            "\t\t\"Ranamuregama\",\n" +
            "\t\t\"Rattota\",\n" +
            "\t\t\"Selagama\",\n" +
            "\t\t\"Sigiriya\",\n" +
            "\t\t\"Talagoda Junction\",\n" +
            "\t\t\"Talakiriyagama\",\n" +
            "\t\t\"Udasgiriya\",\n" +
            "\t\t\"Udatenna\",\n" +
            "\t\t\"Ukuwela\",\n" +
            "\t\t\"Wahacotte\",\n" +
            "\t\t\"Walawela\",\n" +
            "\t\t\"Wehigala\",\n" +
            "\t\t\"Welangahawatte\",\n" +
            "\t\t\"Wewalawewa\",\n" +
            "\t\t\"Wilgamuwa\",\n" +
            "\t\t\"Yatawatta\",\n" +
            "\t\t\"Akuressa\",\n" +
            "\t\t\"Alapaladeniya\",\n" +
            "\t\t\"Aparekka\",\n" +
            "\t\t\"Athuraliya\",\n" +
            "\t\t\"Bengamuwa\",\n" +
            "\t\t\"Beralapanathara\",\n" +
            "\t\t\"Bopagoda\",\n" +
            "\t\t\"Dampahala\",\n" +
            "\t\t\"Deegala Lenama\",\n" +
            "\t\t\"Deiyandara\",\n" +
            "\t\t\"Dellawa\",\n" +
            "\t\t\"Denagama\",\n" +
            "\t\t\"Denipitiya\",\n" +
            "\t\t\"Deniyaya\",\n" +
            "\t\t\"Derangala\",\n" +
            "\t\t\"Dikwella\",\n" +
            "\t\t\"Diyagaha\",\n" +
            "\t\t\"Diyalape\",\n" +
            "\t\t\"Gandara\",\n" +
            "\t\t\"Godapitiya\",\n" +
            "\t\t\"Gomilamawarala\",\n" +
            "\t\t\"Hakmana\",\n" +
            "\t\t\"Handugala\",\n" +
            "\t\t\"Horapawita\",\n" +
            "\t\t\"Kalubowitiyana\",\n" +
            "\t\t\"Kamburugamuwa\",\n" +
            "\t\t\"Kamburupitiya\",\n" +
            "\t\t\"Karagoda Uyangoda\",\n" +
            "\t\t\"Karaputugala\",\n" +
            "\t\t\"Karatota\",\n" +
            "\t\t\"Kekanadurra\",\n" +
            "\t\t\"Kiriweldola\",\n" +
            "\t\t\"Kiriwelkele\",\n" +
            "\t\t\"Kolawenigama\",\n" +
            "\t\t\"Kotapola\",\n" +
            "\t\t\"Kottegoda\",\n" +
            "\t\t\"Lankagama\",\n" +
            "\t\t\"Makandura\",\n" +
            "\t\t\"Maliduwa\",\n" +
            "\t\t\"Maramba\",\n" +
            "\t\t\"Matara\",\n" +
            "\t\t\"Mediripitiya\",\n" +
            "\t\t\"Miella\",\n" +
            "\t\t\"Mirissa\",\n" +
            "\t\t\"Moragala Kirillapone\",\n" +
            "\t\t\"Morawaka\",\n" +
            "\t\t\"Mulatiyana Junction\",\n" +
            "\t\t\"Nadugala\",\n" +
            "\t\t\"Naimana\",\n" +
            "\t\t\"Narawelpita\",\n" +
            "\t\t\"Pahala Millawa\",\n" +
            "\t\t\"Palatuwa\",\n" +
            "\t\t\"Paragala\",\n" +
            "\t\t\"Parapamulla\",\n" +
            "\t\t\"Pasgoda\",\n" +
            "\t\t\"Penetiyana\",\n" +
            "\t\t\"Pitabeddara\",\n" +
            "\t\t\"Pothdeniya\",\n" +
            "\t\t\"Puhulwella\",\n" +
            "\t\t\"Radawela\",\n" +
            "\t\t\"Ransegoda\",\n" +
            "\t\t\"Ratmale\",\n" +
            "\t\t\"Rotumba\",\n" +
            "\t\t\"Siyambalagoda\",\n" +
            "\t\t\"Sultanagoda\",\n" +
            "\t\t\"Telijjawila\",\n" +
            "\t\t\"Thihagoda\",\n" +
            "\t\t\"Urubokka\",\n" +
            "\t\t\"Urugamuwa\",\n" +
            "\t\t\"Urumutta\",\n" +
            "\t\t\"Viharahena\",\n" +
            "\t\t\"Walakanda\",\n" +
            "\t\t\"Walasgala\",\n" +
            "\t\t\"Waralla\",\n" +
            "\t\t\"Weligama\",\n" +
            "\t\t\"Wilpita\",\n" +
            "\t\t\"Yatiyana\",\n" +
            "\t\t\"Angunakolawewa\",\n" +
            "\t\t\"Ayiwela\",\n" +
            "\t\t\"Badalkumbura\",\n" +
            "\t\t\"Baduluwela\",\n" +
            "\t\t\"Bakinigahawela\",\n" +
            "\t\t\"Balaharuwa\",\n" +
            "\t\t\"Bibile\",\n" +
            "\t\t\"Buddama\",\n" +
            "\t\t\"Buttala\",\n" +
            "\t\t\"Dambagalla\",\n" +
            "\t\t\"Diyakobala\",\n" +
            "\t\t\"Dombagahawela\",\n" +
            "\t\t\"Ekamutugama\",\n" +
            "\t\t\"Ekiriyankumbura\",\n" +
            "\t\t\"Ethimalewewa\",\n" +
            "\t\t\"Ettiliwewa\",\n" +
            "\t\t\"Galabedda\",\n" +
            "\t\t\"Hambegamuwa\",\n" +
            "\t\t\"Hulandawa\",\n" +
            "\t\t\"Inginiyagala\",\n" +
            "\t\t\"Kandaudapanguwa\",\n" +
            "\t\t\"Kandawinna\",\n" +
            "\t\t\"Kataragama\",\n" +
            "\t\t\"Kiriibbanwewa\",\n" +
            "\t\t\"Kotagama\",\n" +
            "\t\t\"Kotawehera Mankada\",\n" +
            "\t\t\"Kotiyagala\",\n" +
            "\t\t\"Kumbukkana\",\n" +
            "\t\t\"Mahagama Colony\",\n" +
            "\t\t\"Marawa\",\n" +
            "\t\t\"Mariarawa\",\n" +
            "\t\t\"Medagana\",\n" +
            "\t\t\"Monaragala\",\n" +
            "\t\t\"Moretuwegama\",\n" +
            "\t\t\"Nakkala\",\n" +
            "\t\t\"Nannapurawa\",\n" +
            "\t\t\"Nelliyadda\",\n" +
            "\t\t\"Nilgala\",\n" +
            "\t\t\"Obbegoda\",\n" +
            "\t\t\"Okkampitiya\",\n" +
            "\t\t\"Pangura\",\n" +
            "\t\t\"Pitakumbura\",\n" +
            "\t\t\"Randeniya\",\n" +
            "\t\t\"Ruwalwela\",\n" +
            "\t\t\"Sella Kataragama\",\n" +
            "\t\t\"Sewanagala\",\n" +
            "\t\t\"Siyambalagune\",\n" +
            "\t\t\"Siyambalanduwa\",\n" +
            "\t\t\"Suriara\",\n" +
            "\t\t\"Tanamalwila\",\n" +
            "\t\t\"Uva Gangodagama\",\n" +
            "\t\t\"Uva Kudaoya\",\n" +
            "\t\t\"Uva Pelwatta\",\n" +
            "\t\t\"Warunagama\",\n" +
            "\t\t\"Wedikumbura\",\n" +
            "\t\t\"Weherayaya Handapanagala\",\n" +
            "\t\t\"Wellawaya\",\n" +
            "\t\t\"Wilaoya\",\n" +
            "\t\t\"Mullativu\",\n" +
            "\t\t\"Alampil\",\n" +
            "\t\t\"Karuppaddamurippu\",\n" +
            "\t\t\"Kokkilai\",\n" +
            "\t\t\"Kokkuthuoduvai\",\n" +
            "\t\t\"Mankulam\",\n" +
            "\t\t\"Mullivaikkal\",\n" +
            "\t\t\"Mulliyawalai\",\n" +
            "\t\t\"Muthauyan Kaddakulam\",\n" +
            "\t\t\"Naddan Kandal\",\n" +
            "\t\t\"Odduchudan\",\n" +
            "\t\t\"Puthuvedduvan\",\n" +
            "\t\t\"Thunukkai\",\n" +
            "\t\t\"Udayarkaddu\",\n" +
            "\t\t\"Vavunakkulam\",\n" +
            "\t\t\"Visvamadukulam\",\n" +
            "\t\t\"Yogapuram\",\n" +
            "\t\t\"Agarapathana\",\n" +
            "\t\t\"Ambagamuwa Udabulathgama\",\n" +
            "\t\t\"Ambatalawa\",\n" +
            "\t\t\"Ambewela\",\n" +
            "\t\t\"Bogawantalawa\",\n" +
            "\t\t\"Bopattalawa\",\n" +
            "\t\t\"Dagampitiya\",\n" +
            "\t\t\"Dayagama Bazaar\",\n" +
            "\t\t\"Dikoya\",\n" +
            "\t\t\"Doragala\",\n" +
            "\t\t\"Dunukedeniya\",\n" +
            "\t\t\"Ginigathena\",\n" +
            "\t\t\"Gonakele\",\n" +
            "\t\t\"Haggala\",\n" +
            "\t\t\"Halgranoya\",\n" +
            "\t\t\"Hangarapitiya\",\n" +
            "\t\t\"Hapugastalawa\",\n" +
            "\t\t\"Harangalagama\",\n" +
            "\t\t\"Harasbedda\",\n" +
            "\t\t\"Hatton\",\n" +
            "\t\t\"Hedunuwewa\",\n" +
            "\t\t\"Hitigegama\",\n" +
            "\t\t\"Kalaganwatta\",\n" +
            "\t\t\"Kandapola\",\n" +
            "\t\t\"Katukitula\",\n" +
            "\t\t\"Keerthi Bandarapura\",\n" +
            "\t\t\"Kelanigama\",\n" +
            "\t\t\"Ketaboola\",\n" +
            "\t\t\"Kotagala\",\n" +
            "\t\t\"Kotmale\",\n" +
            "\t\t\"Kottellena\",\n" +
            "\t\t\"Kumbalgamuwa\",\n" +
            "\t\t\"Kumbukwela\",\n" +
            "\t\t\"Kurupanawela\",\n" +
            "\t\t\"Labukele\",\n" +
            "\t\t\"Laxapana\",\n" +
            "\t\t\"Lindula\",\n" +
            "\t\t\"Madulla\",\n" +
            "\t\t\"Maldeniya\",\n" +
            "\t\t\"Maskeliya\",\n" +
            "\t\t\"Maswela\",\n" +
            "\t\t\"Mipanawa\",\n" +
            "\t\t\"Mipilimana\",\n" +
            "\t\t\"Morahenagama\",\n" +
            "\t\t\"Munwatta\",\n" +
            "\t\t\"Nanuoya\",\n" +
            "\t\t\"Nawathispane\",\n" +
            "\t\t\"Nayapana Janapadaya\",\n" +
            "\t\t\"Nildandahinna\",\n" +
            "\t\t\"Nissanka Uyana\",\n" +
            "\t\t\"Norwood\",\n" +
            "\t\t\"Nuwara Eliya\",\n" +
            "\t\t\"Padiyapelella\",\n" +
            "\t\t\"Patana\",\n" +
            "\t\t\"Pitawala\",\n" +
            "\t\t\"Pundaluoya\",\n" +
            "\t\t\"Ramboda\",\n" +
            "\t\t\"Rozella\",\n" +
            "\t\t\"Rupaha\",\n" +
            "\t\t\"Ruwaneliya\",\n" +
            "\t\t\"Santhipura\",\n" +
            "\t\t\"Talawakele\",\n" +
            "\t\t\"Teripeha\",\n" +
            "\t\t\"Udamadura\",\n" +
            "\t\t\"Udapussallawa\",\n" +
            "\t\t\"Walapane\",\n" +
            "\t\t\"Watagoda\",\n" +
            "\t\t\"Watawala\",\n" +
            "\t\t\"Widulipura\",\n" +
            "\t\t\"Wijebahukanda\",\n" +
            "\t\t\"Alutwewa\",\n" +
            "\t\t\"Aralaganwila\",\n" +
            "\t\t\"Aselapura\",\n" +
            "\t\t\"Attanakadawala\",\n" +
            "\t\t\"Bakamuna\",\n" +
            "\t\t\"Dalukana\",\n" +
            "\t\t\"Damminna\",\n" +
            "\t\t\"Dewagala\",\n" +
            "\t\t\"Dimbulagala\",\n" +
            "\t\t\"Divulankadawala\",\n" +
            "\t\t\"Divuldamana\",\n" +
            "\t\t\"Diyabeduma\",\n" +
            "\t\t\"Diyasenpura\",\n" +
            "\t\t\"Elahera\",\n" +
            "\t\t\"Ellewewa\",\n" +
            "\t\t\"Galamuna\",\n" +
            "\t\t\"Galoya Junction\",\n" +
            "\t\t\"Giritale\",\n" +
            "\t\t\"Hansayapalama\",\n" +
            "\t\t\"Hingurakdamana\",\n" +
            "\t\t\"Hingurakgoda\",\n" +
            "\t\t\"Jayanthipura\",\n" +
            "\t\t\"Jayasiripura\",\n" +
            "\t\t\"Kalingaela\",\n" +
            "\t\t\"Kalukele Badanagala\",\n" +
            "\t\t\"Kashyapapura\",\n" +
            "\t\t\"Kawudulla\",\n" +
            "\t\t\"Kawuduluwewa Stagell\",\n" +
            "\t\t\"Kottapitiya\",\n" +
            "\t\t\"Kumaragama\",\n" +
            "\t\t\"Lakshauyana\",\n" +
            "\t\t\"Maduruoya\",\n" +
            "\t\t\"Maha Ambagaswewa\",\n" +
            "\t\t\"Mahatalakolawewa\",\n" +
            "\t\t\"Mahawela Sinhapura\",\n" +
            "\t\t\"Mampitiya\",\n" +
            "\t\t\"Medirigiriya\",\n" +
            "\t\t\"Meegaswewa\",\n" +
            "\t\t\"Minneriya\",\n" +
            "\t\t\"Mutugala\",\n" +
            "\t\t\"Nawasenapura\",\n" +
            "\t\t\"Nelumwewa\",\n" +
            "\t\t\"Nuwaragala\",\n" +
            "\t\t\"Onegama\",\n" +
            "\t\t\"OrubendiSiyambalawa\",\n" +
            "\t\t\"Palugasdamana\",\n" +
            "\t\t\"Parakramasamudraya\",\n" +
            "\t\t\"Pelatiyawa\",\n" +
            "\t\t\"Pimburattewa\",\n" +
            "\t\t\"Polonnaruwa\",\n" +
            "\t\t\"Pulastigama\",\n" +
            "\t\t\"Sevanapitiya\",\n" +
            "\t\t\"Sinhagama\",\n" +
            "\t\t\"Sungavila\",\n" +
            "\t\t\"Talpotha\",\n" +
            "\t\t\"Tamankaduwa\",\n" +
            "\t\t\"Tambala\",\n" +
            "\t\t\"Unagalavehera\",\n" +
            "\t\t\"Welikanda\",\n" +
            "\t\t\"Wijayabapura\",\n" +
            "\t\t\"Yodaela\",\n" +
            "\t\t\"Yudaganawa\",\n" +
            "\t\t\"Adippala\",\n" +
            "\t\t\"Ambakandawila\",\n" +
            "\t\t\"Anamaduwa\",\n" +
            "\t\t\"Andigama\",\n" +
            "\t\t\"Angunawila\",\n" +
            "\t\t\"Attawilluwa\",\n" +
            "\t\t\"Bangadeniya\",\n" +
            "\t\t\"Baranankattuwa\",\n" +
            "\t\t\"Battuluoya\",\n" +
            "\t\t\"Bujjampola\",\n" +
            "\t\t\"Chilaw\",\n" +
            "\t\t\"Dankotuwa\",\n" +
            "\t\t\"Dunkannawa\",\n" +
            "\t\t\"Eluwankulama\",\n" +
            "\t\t\"Ettale\",\n" +
            "\t\t\"Galmuruwa\",\n" +
            "\t\t\"Ihala Kottaramulla\",\n" +
            "\t\t\"Ihala Puliyankulama\",\n" +
            "\t\t\"Ilippadeniya\",\n" +
            "\t\t\"Inginimitiya\",\n" +
            "\t\t\"Ismailpuram\",\n" +
            "\t\t\"Kakkapalliya\",\n" +
            "\t\t\"Kalladiya\",\n" +
            "\t\t\"Kalpitiya\",\n" +
            "\t\t\"Kandakuliya\",\n" +
            "\t\t\"Karativponparappi\",\n" +
            "\t\t\"Karawitagara\",\n" +
            "\t\t\"Karuwalagaswewa\",\n" +
            "\t\t\"Katuneriya\",\n" +
            "\t\t\"Kirimundalama\",\n" +
            "\t\t\"Koswatta\",\n" +
            "\t\t\"Kottantivu\",\n" +
            "\t\t\"Kottukachchiya\",\n" +
            "\t\t\"Kudawewa\",\n" +
            "\t\t\"Kumarakattuwa\",\n" +
            "\t\t\"Kurinjanpitiya\",\n" +
            "\t\t\"Kuruketiyawa\",\n" +
            "\t\t\"Lihiriyagama\",\n" +
            "\t\t\"Lunuwila\",\n" +
            "\t\t\"Madampe\",\n" +
            "\t\t\"Madurankuliya\",\n" +
            "\t\t\"Mahakumbukkadawala\",\n" +
            "\t\t\"Mahauswewa\",\n" +
            "\t\t\"Mahawewa\",\n" +
            "\t\t\"Mampuri\",\n" +
            "\t\t\"Mangalaeliya\",\n" +
            "\t\t\"Marawila\",\n" +
            "\t\t\"Mudalakkuliya\",\n" +
            "\t\t\"Mugunuwatawana\",\n" +
            "\t\t\"Mukkutoduwawa\",\n" +
            "\t\t\"Mundel\",\n" +
            "\t\t\"Muttibendiwila\",\n" +
            "\t\t\"Nainamadama\",\n" +
            "\t\t\"Nalladarankattuwa\",\n" +
            "\t\t\"Nattandiya\",\n" +
            "\t\t\"Nawagattegama\",\n" +
            "\t\t\"Norachcholai\",\n" +
            "\t\t\"Palaviya\",\n" +
            "\t\t\"Pallama\",\n" +
            "\t\t\"Palliwasalturai\",\n" +
            "\t\t\"Panirendawa\",\n" +
            "\t\t\"Pothuwatawana\",\n" +
            "\t\t\"Puttalam\",\n" +
            "\t\t\"Puttalam Cement Factory\",\n" +
            "\t\t\"Rajakadaluwa\",\n" +
            "\t\t\"Saliyawewa Junction\",\n" +
            "\t\t\"Serukele\",\n" +
            "\t\t\"Sirambiadiya\",\n" +
            "\t\t\"Siyambalagashene\",\n" +
            "\t\t\"Tabbowa\",\n" +
            "\t\t\"Talawila Church\",\n" +
            "\t\t\"Toduwawa\",\n" +
            "\t\t\"Udappuwa\",\n" +
            "\t\t\"Uridyawa\",\n" +
            "\t\t\"Vanathawilluwa\",\n" +
            "\t\t\"Waikkal\",\n" +
            "\t\t\"Watugahamulla\",\n" +
            "\t\t\"Wennappuwa\",\n" +
            "\t\t\"Wijeyakatupotha\",\n" +
            "\t\t\"Wilpotha\",\n" +
            "\t\t\"Yogiyana\",\n" +
            "\t\t\"Akarella\",\n" +
            "\t\t\"Atakalanpanna\",\n" +
            "\t\t\"Ayagama\",\n" +
            "\t\t\"Balangoda\",\n" +
            "\t\t\"Batatota\",\n" +
            "\t\t\"Belihuloya\",\n" +
            "\t\t\"Bolthumbe\",\n" +
            "\t\t\"Bomluwageaina\",\n" +
            "\t\t\"Bulutota\",\n" +
            "\t\t\"Dambuluwana\",\n" +
            "\t\t\"Daugala\",\n" +
            "\t\t\"Dela\",\n" +
            "\t\t\"Delwala\",\n" +
            "\t\t\"Demuwatha\",\n" +
            "\t\t\"Dodampe\",\n" +
            "\t\t\"Doloswalakanda\",\n" +
            "\t\t\"Dumbara Manana\",\n" +
            "\t\t\"Eheliyagoda\",\n" +
            "\t\t\"Elapatha\",\n" +
            "\t\t\"Ellagawa\",\n" +
            "\t\t\"Ellaulla\",\n" +
            "\t\t\"Ellawala\",\n" +
            "\t\t\"Embilipitiya\",\n" +
            "\t\t\"Eratna\",\n" +
            "\t\t\"Erepola\",\n" +
            "\t\t\"Gabbela\",\n" +
            "\t\t\"Gallella\",\n" +
            "\t\t\"Gangeyaya\",\n" +
            "\t\t\"Gawaragiriya\",\n" +
            "\t\t\"Getahetta\",\n" +
            "\t\t\"Gillimale\",\n" +
            "\t\t\"Godagampola\",\n" +
            "\t\t\"Godakawela\",\n" +
            "\t\t\"Gurubewilagama\",\n" +
            "\t\t\"Halpe\",\n" +
            "\t\t\"Halwinna\",\n" +
            "\t\t\"Handagiriya\",\n" +
            "\t\t\"Hapugastenna\",\n" +
            "\t\t\"Hatangala\",\n" +
            "\t\t\"Hatarabage\",\n" +
            "\t\t\"Hidellana\",\n" +
            "\t\t\"Hiramadagama\",\n" +
            "\t\t\"Ihalagama\",\n" +
            "\t\t\"Ittakanda\",\n" +
            "\t\t\"Kahangama\",\n" +
            "\t\t\"Kahawatta\",\n" +
            "\t\t\"Kalawana\",\n" +
            "\t\t\"Kaltota\",\n" +
            "\t\t\"Karandana\",\n" +
            "\t\t\"Karangoda\",\n" +
            "\t\t\"Kella Junction\",\n" +
            "\t\t\"Kiriella\",\n" +
            "\t\t\"Kolambageara\",\n" +
            "\t\t\"Kolombugama\",\n" +
            "\t\t\"Kolonna\",\n" +
            "\t\t\"Kudawa\",\n" +
            "\t\t\"Kuruwita\",\n" +
            "\t\t\"Lellopitiya\",\n" +
            "\t\t\"lmbulpe\",\n" +
            "\t\t\"Madalagama\",\n" +
            "\t\t\"Mahawalatenna\",\n" +
            "\t\t\"Makandura Sabara\",\n" +
            "\t\t\"Malwala Junction\",\n" +
            "\t\t\"Marapana\",\n" +
            "\t\t\"Matuwagalagama\",\n" +
            "\t\t\"Medagalatur\",\n" +
            "\t\t\"Meddekanda\",\n" +
            "\t\t\"Minipura Dumbara\",\n" +
            "\t\t\"Mitipola\",\n" +
            "\t\t\"Morahela\",\n" +
            "\t\t\"Mulendiyawala\",\n" +
            "\t\t\"Mulgama\",\n" +
            "\t\t\"Nawalakanda\",\n" +
            "\t\t\"NawinnaPinnakanda\",\n" +
            "\t\t\"Niralagama\",\n" +
            "\t\t\"Nivitigala\",\n" +
            "\t\t\"Omalpe\",\n" +
            "\t\t\"Opanayaka\",\n" +
            "\t\t\"Padalangala\",\n" +
            "\t\t\"Pallebedda\",\n" +
            "\t\t\"Pambagolla\",\n" +
            "\t\t\"Panamura\",\n" +
            "\t\t\"Panapitiya\",\n" +
            "\t\t\"Panapola\",\n" +
            "\t\t\"Panawala\",\n" +
            "\t\t\"Parakaduwa\",\n" +
            "\t\t\"Pebotuwa\",\n" +
            "\t\t\"Pelmadulla\",\n" +
            "\t\t\"Pimbura\",\n" +
            "\t\t\"Pinnawala\",\n" +
            "\t\t\"Pothupitiya\",\n" +
            "\t\t\"Rajawaka\",\n" +
            "\t\t\"Rakwana\",\n" +
            "\t\t\"Ranwala\",\n" +
            "\t\t\"Rassagala\",\n" +
            "\t\t\"Ratna Hangamuwa\",\n" +
            "\t\t\"Ratnapura\",\n" +
            "\t\t\"Samanalawewa\",\n" +
            "\t\t\"Sri Palabaddala\",\n" +
            "\t\t\"Sudagala\",\n" +
            "\t\t\"Talakolahinna\",\n" +
            "\t\t\"Tanjantenna\",\n" +
            "\t\t\"Teppanawa\",\n" +
            "\t\t\"Tunkama\",\n" +
            "\t\t\"Udaha Hawupe\",\n" +
            "\t\t\"Udakarawita\",\n" +
            "\t\t\"Udaniriella\",\n" +
            "\t\t\"Udawalawe\",\n" +
            "\t\t\"Ullinduwawa\",\n" +
            "\t\t\"Veddagala\",\n" +
            "\t\t\"Vijeriya\",\n" +
            "\t\t\"Waleboda\",\n" +
            "\t\t\"Watapotha\",\n" +
            "\t\t\"Waturawa\",\n" +
            "\t\t\"Weligepola\",\n" +
            "\t\t\"Welipathayaya\",\n" +
            "\t\t\"Wewelwatta\",\n" +
            "\t\t\"Wikiliya\",\n" +
            "\t\t\"Agbopura\",\n" +
            "\t\t\"Buckmigama\",\n" +
            "\t\t\"Chinabay\",\n" +
            "\t\t\"Dehiwatte\",\n" +
            "\t\t\"Echchilampattai\",\n" +
            "\t\t\"Galmetiyawa\",\n" +
            "\t\t\"Gomarankadawala\",\n" +
            "\t\t\"Kaddaiparichchan\",\n" +
            "\t\t\"Kanniya\",\n" +
            "\t\t\"Kantalai\",\n" +
            "\t\t\"Kantalai Sugar Factory\",\n" +
            "\t\t\"Kiliveddy\",\n" +
            "\t\t\"Kinniya\",\n" +
            "\t\t\"Kuchchaveli\",\n" +
            "\t\t\"Kumburupiddy\",\n" +
            "\t\t\"Kurinchakemy\",\n" +
            "\t\t\"Lankapatuna\",\n" +
            "\t\t\"Mahadivulwewa\",\n" +
            "\t\t\"Maharugiramam\",\n" +
            "\t\t\"Mallikativu\",\n" +
            "\t\t\"Mawadichenai\",\n" +
            "\t\t\"Mullipothana\",\n" +
            "\t\t\"Mutur\",\n" +
            "\t\t\"Neelapola\",\n" +
            "\t\t\"Nilaveli\",\n" +
            "\t\t\"Pankulam\",\n" +
            "\t\t\"Rottawewa\",\n" +
            "\t\t\"Sampaltivu\",\n" +
            "\t\t\"Sampur\",\n" +
            "\t\t\"Serunuwara\",\n" +
            "\t\t\"Seruwila\",\n" +
            "\t\t\"Sirajnagar\",\n" +
            "\t\t\"Somapura\",\n" +
            "\t\t\"Tampalakamam\",\n" +
            "\t\t\"Tiriyayi\",\n" +
            "\t\t\"Toppur\",\n" +
            "\t\t\"Trincomalee\",\n" +
            "\t\t\"Vellamanal\",\n" +
            "\t\t\"Wanela\",\n" +
            "\t\t\"Vavuniya\",\n" +
            "\t\t\"Akkarayankulam\",\n" +
            "\t\t\"Cheddikulam\",\n" +
            "\t\t\"Chemamadukkulam\",\n" +
            "\t\t\"Elephant Pass\",\n" +
            "\t\t\"Eluthumadduval\",\n" +
            "\t\t\"Iranai lluppaikulam\",\n" +
            "\t\t\"Iranaitiv\",\n" +
            "\t\t\"Kanagarayankulam\",\n" +
            "\t\t\"Kanavil\",\n" +
            "\t\t\"Kandavalai\",\n" +
            "\t\t\"Kavutharimunai\",\n" +
            "\t\t\"Kilinochchi\",\n" +
            "\t\t\"lyakachchi\",\n" +
            "\t\t\"Mahakachchakodiya\",\n" +
            "\t\t\"Mamaduwa\",\n" +
            "\t\t\"Maraiyadithakulam\",\n" +
            "\t\t\"Mulliyan\",\n" +
            "\t\t\"Murasumoddai\",\n" +
            "\t\t\"Nedunkemy\",\n" +
            "\t\t\"Neriyakulam\",\n" +
            "\t\t\"Omanthai\",\n" +
            "\t\t\"Palamoddai\",\n" +
            "\t\t\"Pallai\",\n" +
            "\t\t\"Pallavarayankaddu\",\n" +
            "\t\t\"Pampaimadu\",\n" +
            "\t\t\"Paranthan\",\n" +
            "\t\t\"Pavaikulam\",\n" +
            "\t\t\"Periyathambanai\",\n" +
            "\t\t\"Periyaulukkulam\",\n" +
            "\t\t\"Purakari Nallur\",\n" +
            "\t\t\"Ramanathapuram\",\n" +
            "\t\t\"Sasthrikulankulam\",\n" +
            "\t\t\"Sivapuram\",\n" +
            "\t\t\"Skanthapuram\",\n" +
            "\t\t\"Thalayadi\",\n" +
            "\t\t\"Tharmapuram\",\n" +
            "\t\t\"Uruthirapuram\",\n" +
            "\t\t\"Vaddakachchi\",\n" +
            "\t\t\"Vannerikkulam\",\n" +
            "\t\t\"Varikkuttiyoor\",\n" +
            "\t\t\"Veravil\",\n" +
            "\t\t\"Vinayagapuram\"\n" +
            "\t]\n" +
            "\n" +
            "\n" +
            "\n" +
            "\n" +
            "}";
    /**
     * This list is public and mutable, and loadCities returns this same instance rather than a
     * copy. Whatever a caller adds, removes or reorders through either reference shows up in both.
     * It starts empty and only grows through loadCities, which appends and never clears. Calling
     * loadCities twice on one object therefore holds every name twice: with 3 names in the array,
     * the list goes 0 → 3 → 6.
     */
    public List<String> cityLIST = new ArrayList<>();

    // Parses CITIES and appends every city name to cityLIST.
    public List loadCities(){
        // The try covers the parse, the key lookup and every add, so one JSONException at any of
        // these steps ends the whole load. Names appended before the failure stay in the list, the
        // rest are skipped, and control goes on to the return. Only JSONException is caught. Any
        // other exception thrown inside this block passes straight out to the caller, and nothing
        // is returned.
        try {
            // The constructor parses the whole text on every call, so each call builds a fresh
            // JSONObject while CITIES itself never changes. Each \t and \n in the Java literal is
            // a real tab or newline character, which JSON treats as whitespace between tokens, so
            // neither changes any value. Each \" in the source becomes a plain quote character,
            // and these quotes mark where each JSON string starts and ends. If the text is not
            // well-formed JSON, the constructor throws JSONException here, before anything is
            // added, so the list keeps whatever it held before this call.
            JSONObject obj = new JSONObject(CITIES);
            // The lookup is by exact, case-sensitive key, so the text must contain "cities"
            // spelled the same way. org.json's getJSONArray throws JSONException when the key is
            // absent or its value is not an array. That exception sends control to the catch
            // before the loop starts, and again the list is left as it was before the call.
            JSONArray cArray = obj.getJSONArray("cities");

            // The loop runs from index 0 up to length minus 1, so names reach the list in the same
            // order as they appear in the array. cArray is never changed inside the loop, so the
            // bound stays the same on every pass. If the list already held m items, array index i
            // lands at list index m + i. For example, with m = 3, the array's first entry goes to
            // list index 3 and its fifth entry goes to index 7. Only on a list that was empty
            // before the call do list and array indices match.
            for (int i = 0; i < cArray.length(); i++) {
                // getString(i) reads entry i as a String, and add appends it to the end of the
                // list. The list does not check for duplicates, so a name that occurs twice in the
                // array is stored twice, each copy at its own index. Names are stored exactly as
                // written, with no trimming and no change of case. Inner spaces, hyphens, dots and
                // slashes stay as they are, as in "Ja-Ela", "P.P.Potkemy" or "RU/Ridiyagama". Code
                // that matches a chosen name against this list must use the same spelling and
                // case.
                cityLIST.add(cArray.getString(i));

            }
        } catch (JSONException e) {
            // printStackTrace writes the exception and its call stack to the standard error
            // stream. The exception is not rethrown, and no flag or code records it. After this,
            // the method goes on to return the list as if the load had succeeded. On a list that
            // was empty before the call, an empty result means the parse or the key lookup failed
            // before any name was added.
            e.printStackTrace();
        }

        // The method returns the field itself, typed as a raw List. Every element this method adds
        // comes from getString, so each one is a String. Even so, a caller that assigns the result
        // to List<String> gets an unchecked-conversion warning, and a caller that iterates the raw
        // list gets Object values that need a cast. Reading cityLIST directly avoids both, because
        // the field is declared as List<String>. The same list comes back whether the load
        // succeeded, failed partway or failed at once.
        return cityLIST;
    }
}
